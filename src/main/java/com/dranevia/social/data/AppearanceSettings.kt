/*
 * Bundles every appearance choice into one serializable value; each field has a default, so an
 * empty constructor gives the stock look.
 */
package com.dranevia.social.data

import com.dranevia.social.ui.theme.ThemeConfig
import kotlinx.serialization.Serializable

/**
 * Changing one setting means copy with that field, leaving the rest; the default tabOrder puts
 * Home, the default startTab, first among five tabs.
 */
@Serializable
data class AppearanceSettings(
    val theme: ThemeConfig = ThemeConfig(),
    val font: UiFont = UiFont.Inter,
    val textScale: Float = 1f,
    val corners: Float = 1f,
    val density: Density = Density.Comfortable,
    val navLabels: Boolean = true,
    val tabOrder: List<MainTab> = listOf(MainTab.Home, MainTab.Shorts, MainTab.Create, MainTab.Chats, MainTab.Profile),
    val startTab: MainTab = MainTab.Home,
    val shortsChrome: ShortsChrome = ShortsChrome.Glass,
    val bubble: BubbleStyle = BubbleStyle.Round,
    val wallpaper: ChatWallpaper = ChatWallpaper.Waves,
    /** Custom profile accent; null = default. */
    val profileAccent: Int? = null,
    /** Custom delete accent; null = default. */
    val deleteAccent: Int? = null,
)
