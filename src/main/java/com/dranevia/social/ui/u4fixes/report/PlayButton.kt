/*
 * Draws a close button tinted white whose click clears the shared play state.
 */
package com.dranevia.social.ui.u4fixes.report

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import java.io.File

@Composable
internal fun PlayButton(play: MutableState<File?>) {
    // Setting play.value to null is the click's only effect here; any cached file it pointed to is
    // left in place.
    TextButton(onClick = { play.value = null }) {
        Icon(Icons.Default.Close, contentDescription = "Close", tint = Color(0xFFFFFFFF))
    }
}
