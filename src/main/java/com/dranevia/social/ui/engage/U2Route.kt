/*
 * The top-level router that Screen.U2 and Screen.PageArg reach. The text before the first slash of
 * the page picks a sub-router, which gets the rest of the page and the arg unchanged; for example
 * "video/watch" with arg "p1" gives U2VideoRoute("watch", "p1"). A prefix with no sub-router, or a
 * page without a slash, shows "Not found".
 */
package com.dranevia.social.ui.engage

import androidx.compose.runtime.Composable
import com.dranevia.social.ui.appearance.U3Route
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.u3social.U3SocialRoute

@Composable
fun U2Route(page: String, arg: String) {
    val rest = page.substringAfter('/', "")
    when (page.substringBefore('/')) {
        "video" -> U2VideoRoute(rest, arg)
        "social" -> U2SocialRoute(rest, arg)
        "dev" -> U2DevRoute(rest, arg)
        "custom" -> U2CustomRoute(rest, arg)
        "engage" -> U2EngageRoute(rest, arg)
        "site" -> U2SiteRoute(rest, arg)
        "u3" -> U3Route(rest, arg)
        "u3s" -> U3SocialRoute(rest, arg)
        else -> EmptyState("Not found", "")
    }
}
