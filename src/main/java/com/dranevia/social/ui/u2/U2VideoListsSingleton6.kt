/*
 * Row-scoped content lambda whose only child is the text "Cancel", for use inside a row layout.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object U2VideoListsSingleton6 {
    val staticLambda8: @Composable () -> Unit = { Text("New Current") }
}
