/*
 * The router for the "u5b/" pages the code pushes (Screen.U2 / Screen.PageArg with "u5b/<page>"):
 * the snippets editor, the beta hub and the official announcements. Any other page shows "Not found".
 */
package com.dranevia.social.ui.u5b

import androidx.compose.runtime.Composable
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.u3social.BetaHubScreen

@Composable
fun U5bRoute(page: String, arg: String) {
    when (page) {
        "snippets" -> SnippetsScreen()
        "betas" -> BetaHubScreen(arg)
        "official" -> OfficialScreen()
        else -> EmptyState("Not found", "")
    }
}
