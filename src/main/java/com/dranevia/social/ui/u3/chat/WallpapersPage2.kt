/*
 * Renders the default-wallpaper picker as one Choice row over every ChatWallpaper entry, seeded
 * from settings.appearance.wallpaper. A pick goes through the settings set with withWallpaper,
 * which stores the new default and also prunes the global u3chat wall, because a global wall
 * covers the default in every chat without its own wall.
 */
package com.dranevia.social.ui.u3.chat

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.dranevia.social.data.ChatWallpaper
import com.dranevia.social.data.RippleSettings
import com.dranevia.social.ui.settings.Choice
import com.dranevia.social.ui.settings.set
import com.dranevia.social.ui.custom.isU2Animated

/**
 * Chat Wallpapers — set the global default wallpaper ("appearance.wallpaper"); animated wallpapers
 * are marked "✦".
 */
/** The pattern group of the wallpapers page, as U3ChatPages calls it. */
@Composable
internal fun ColumnScope.WallpaperPatterns(settings: RippleSettings) = WallpapersPage2(settings)(this)

internal class WallpapersPage2(private val settings: RippleSettings) {

    // The default-wallpaper Choice row — ChatWallpaper.label + ✦-if-animated, written to
    // RippleSettings.appearance through the settings `set`.
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Choice(
            key = "appearance.wallpaper",
            title = "Wallpaper",
            options = ChatWallpaper.entries,
            selected = settings.appearance.wallpaper,
            format = { wallpaperLabel(it) },
            note = "✦ = animated (still when Reduce motion is on). " +
                "New: Kelp forest, Moon jellies, Polar lights, Rain on the sea, Glowing plankton.",
            onSelect = { onWallpaperPicked(it) },
        )
    }

    companion object {

        /** The wallpaper's label, with a " ✦" mark when it animates. */
        fun wallpaperLabel(wall: ChatWallpaper): String =
            wall.label + if (isU2Animated(wall)) " ✦" else ""

        /** Stores the picked default wallpaper through the settings `set`. */
        fun onWallpaperPicked(wall: ChatWallpaper) {
            // The lambda receives the current settings from set and returns the copy to store.
            set { withWallpaper(wall, it) }
        }

        /**
         * The [settings] with appearance.wallpaper set to [wall].
         */
        fun withWallpaper(wall: ChatWallpaper, settings: RippleSettings): RippleSettings {
            // A u3chat.wall without a custom colour is cleared so the picked wallpaper shows; a
            // custom-colour wall is kept.
            val appearance = settings.appearance.copy(wallpaper = wall)
            val u3chat = settings.u3chat
            // For example, a global wall holding only a preset has a null color, so entryWallGap
            // becomes null and chats without their own wall fall back to the picked wallpaper in
            // U3ChatWallpaper; a wall with a color survives and keeps covering it. Per-chat
            // chatWalls are left untouched.
            val entryWallGap = u3chat.wall?.takeIf { it.color != null }
            return settings.copy(appearance = appearance, u3chat = u3chat.copy(wall = entryWallGap))
        }
    }
}
