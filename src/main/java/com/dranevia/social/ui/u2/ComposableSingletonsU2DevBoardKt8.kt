/*
 * Holds one shared row-scoped composable that draws a button label, built once with the object and
 * reused by callers.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Label of the text button that opens the conversation in Sonar.
internal object ComposableSingletonsU2DevBoardKt8 {
    val content: @Composable RowScope.() -> Unit = {
        Text("Open in Sonar")
    }
}
