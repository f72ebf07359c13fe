/*
 * Draws the wallpaper stored in the given appearance settings at full size;
 * WallpaperSettingsContent uses it as the bottom layer of its preview box.
 */
package com.dranevia.social.ui.u2.custom

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dranevia.social.data.AppearanceSettings
import com.dranevia.social.ui.chats.ChatWallpaperLayer

/** The saved wallpaper, filling the whole preview box. */
@Composable
internal fun ChatWallpaperPreview(appearance: AppearanceSettings) {
    ChatWallpaperLayer(appearance.wallpaper, modifier = Modifier.fillMaxSize())
}
