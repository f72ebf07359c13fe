/*
 * The profile pages of the "social/" routes (Ask Me, the ask inbox, bulletins, the Depth Gauge and
 * the Ask Me settings), routed here while the full social router (U2SocialRoute in U2Social.kt)
 * waits for the remix studios it also opens. Other pages show "Not found", as there.
 */
package com.dranevia.social.ui.engage

import androidx.compose.runtime.Composable
import com.dranevia.social.ui.common.EmptyState

@Composable
fun U2SocialProfileRoute(page: String, arg: String) {
    when (page) {
        "askme" -> AskMeScreen(arg)
        "asks" -> AskInboxScreen()
        "bulletin" -> BulletinScreen(arg)
        "newbulletin" -> BulletinComposer()
        "gauge" -> DepthGaugeScreen()
        "settings" -> SocialSettingsScreen()
        else -> EmptyState("Not found", "")
    }
}
