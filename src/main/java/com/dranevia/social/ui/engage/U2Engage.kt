package com.dranevia.social.ui.engage

import androidx.compose.runtime.Composable
import com.dranevia.social.ui.common.EmptyState

/**
 * Single entry points over the engage surfaces; each one delegates to its engage composable.
 */

/**
 * Engage top-level tab. Delegates wholesale to [EngageOwnerTab].
 */
@Composable
fun U2EngageOwner() = EngageOwnerTab()

/**
 * Engage sub-destinations. Maps a [page] key to its engage composable; unknown pages
 * render the shared [EmptyState].
 */
@Composable
fun U2EngageRoute(page: String, arg: String) = when (page) {
    "pings" -> EngagePingsScreen()
    "alts" -> EngageAltsScreen(arg)
    "picks" -> EngagePicksScreen(arg)
    "adjust" -> EngageAdjustScreen(arg)
    "log" -> EngageLogScreen(arg)
    "backup" -> EngageBackupScreen()
    "updates" -> EngageUpdatesScreen()
    else -> EmptyState("Not found", "")
}
