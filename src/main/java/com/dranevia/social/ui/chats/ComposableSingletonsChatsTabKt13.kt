/*
 * Shows a fixed text label using the default Text style and color.
 */
package com.dranevia.social.ui.chats

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val openInSonarLabel: @Composable () -> Unit = {
    Text("Open in Sonar")
}
