/*
 * Row-scoped content lambda whose only child is the text "Now".
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object U2VideoListsSingleton59 {
    val staticLambda26: @Composable RowScope.() -> Unit = { Text("Cancel") }
}
