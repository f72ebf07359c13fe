/*
 * The top-level router that Screen.U2 and Screen.PageArg reach. The text before the first slash of
 * the page picks a sub-router, which gets the rest of the page and the arg unchanged; for example
 * "video/watch" with arg "p1" gives U2VideoRoute("watch", "p1"). A prefix with no sub-router, or a
 * page without a slash, shows "Not found". U2SettingsEntries is the block of the areas' entries
 * that the Settings page shows under its sections.
 */
package com.dranevia.social.ui.engage

import com.dranevia.social.ui.u4fixes.report.U4rRoute
import com.dranevia.social.ui.u5b.U5bRoute
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.appearance.U3Route
import com.dranevia.social.ui.u3social.U3SocialRoute

@Composable
fun U2Route(page: String, arg: String) {
    val rest = page.substringAfter('/', "")
    when (page.substringBefore('/')) {
        "video" -> U2VideoRoute(rest, arg)
        "social" -> U2SocialRoute(rest, arg)
        "identity" -> U2IdentityRoute(rest, arg)
        "dev" -> U2DevRoute(rest, arg)
        "site" -> U2SiteRoute(rest, arg)
        "engage" -> U2EngageRoute(rest, arg)
        "u4r" -> U4rRoute(rest, arg)
        "u5b" -> U5bRoute(rest, arg)
        "custom" -> U2CustomRoute(rest, arg)
        // The Customize hub and its pages, and the chat looks ("u3/chat/<page>").
        "u3" -> U3Route(rest, arg)
        "u3s" -> U3SocialRoute(rest, arg)
        else -> EmptyState("Not found", "")
    }
}

/** The areas' own entries on the Settings page. */
@Composable
fun U2SettingsEntries() {
    Column {
        U2CustomSettingsEntries()
        U2IdentitySettingsEntries()
        U2DevSettingsEntries()
        U2SiteSettingsEntries()
        U2VideoSettingsEntries()
        U2SocialSettingsEntries()
    }
}
