/*
 * Shows the current text length over the limit, such as 12/280 for twelve characters.
 */
package com.dranevia.social.ui.common

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun EditPostCounter(limit: Int, text: MutableState<String>) {
    Text("${text.value.length}/$limit")
}
