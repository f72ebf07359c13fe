/*
 * Maps a page key to its screen, passing arg only to the effect, powers and betas screens; any
 * other key, including an empty one, shows a "Not found" empty state.
 */
package com.dranevia.social.ui.u3social

import androidx.compose.runtime.Composable
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.u3social.effect.RippleEffectScreen
import com.dranevia.social.ui.u3social.effect.TideReportScreen
import com.dranevia.social.ui.u3social.map.RippleTideMapScreen

@Composable
fun U3SocialRoute(page: String, arg: String) = when (page) {
    "effect" -> RippleEffectScreen(arg)
    "powers" -> PowersScreen(arg)
    "powers/grants" -> PowerGrantsScreen()
    "betas" -> BetaHubScreen(arg)
    "report" -> TideReportScreen()
    "map" -> RippleTideMapScreen()
    else -> EmptyState("Not found", "")
}
