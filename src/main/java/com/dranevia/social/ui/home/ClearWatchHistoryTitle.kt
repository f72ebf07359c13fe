/*
 * Renders the fixed "Clear watch history?" title and takes no parameters.
 */
package com.dranevia.social.ui.home

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun ClearWatchHistoryTitle() {
    Text("Clear watch history?")
}
