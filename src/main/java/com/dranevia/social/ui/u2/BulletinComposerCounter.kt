/*
 * Shows the text length out of 2000 and updates on each edit of the shared state.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun BulletinComposerCounter(text: MutableState<String>) {
    Text("${text.value.length}/2000")
}
