/*
 * Renders the fixed "Clear watch history?" title and takes no parameters.
 */
package com.dranevia.social.ui.home

import M0.b
import androidx.compose.runtime.Composable

@Composable
private fun ClearWatchHistoryTitle() {
    // Text composable with default styling
    b("Clear watch history?")
}
