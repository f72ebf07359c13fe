/*
 * Picks the screen composable for a MainTab and draws it. Home and Create both show HomeTab, and
 * each other tab maps to its own screen.
 */
package com.dranevia.social.ui.home

import androidx.compose.runtime.Composable
import com.dranevia.social.data.MainTab
import com.dranevia.social.ui.chats.ChatsTab
import com.dranevia.social.ui.profile.ProfileTab
import com.dranevia.social.ui.shorts.ShortsTab

internal class TabContentLambda(
    private val tab: MainTab,
) {
    @Composable
    operator fun invoke() {
        when (tab) {
            // Create has no screen of its own, so selecting it shows HomeTab.
            MainTab.Home, MainTab.Create -> HomeTab()
            MainTab.Shorts -> ShortsTab()
            MainTab.Chats -> ChatsTab()
            MainTab.Profile -> ProfileTab()
        }
    }
}
