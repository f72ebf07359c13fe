/*
 * Shows three single-choice pickers, for the shorts player, chat bubbles and chat wallpaper. Each
 * one offers every entry of its enum, labelled by label, and on a pick writes only its own
 * appearance field through set.
 */
package com.dranevia.social.ui.settings

import androidx.compose.runtime.Composable
import com.dranevia.social.data.AppearanceSettings
import com.dranevia.social.data.BubbleStyle
import com.dranevia.social.data.ChatWallpaper
import com.dranevia.social.data.ShortsChrome

/** Shorts player style, chat bubble style and chat wallpaper pickers. */
@Composable
internal fun AppearanceStyleGroup(appearanceSettings: AppearanceSettings) {
    // Options follow the enum's declaration order, so a new ShortsChrome entry appears here with
    // no change to this code.
    Choice(
        "appearance.shortsChrome",
        "Shorts player style",
        ShortsChrome.entries,
        appearanceSettings.shortsChrome,
        { it.label },
    ) { v -> set { it.copy(appearance = it.appearance.copy(shortsChrome = v)) } }

    Choice(
        "appearance.bubble",
        "Chat bubble style",
        BubbleStyle.entries,
        appearanceSettings.bubble,
        { it.label },
    ) { v -> set { it.copy(appearance = it.appearance.copy(bubble = v)) } }

    Choice(
        "appearance.wallpaper",
        "Chat wallpaper",
        ChatWallpaper.entries,
        appearanceSettings.wallpaper,
        { it.label },
    ) { v -> set { it.copy(appearance = it.appearance.copy(wallpaper = v)) } }
}
