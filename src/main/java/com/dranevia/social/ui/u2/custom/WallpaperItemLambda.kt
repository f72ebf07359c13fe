/*
 * Wraps WallpaperSettingsContent in a "Chat wallpaper" group as a lazy-list item, forwarding the
 * appearance settings and the scheme used for the preview's border and fallback theme.
 */
package com.dranevia.social.ui.u2.custom

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import com.dranevia.social.data.AppearanceSettings
import com.dranevia.social.ui.settings.Group

@Composable
internal fun LazyItemScope.WallpaperItem(
    a: AppearanceSettings,
    colorScheme: ColorScheme,
) {
    Group("Chat wallpaper") { WallpaperSettingsContent(a, colorScheme) }
}
