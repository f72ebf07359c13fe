/*
 * Builds the wallpaper picker with a live preview beneath it. The Choice writes the picked
 * ChatWallpaper into the settings through set. The preview reads the same AppearanceSettings, so
 * it shows the saved value. Inside the preview the theme may switch to the scheme from
 * LocalOpaqueScheme. The sample bubble takes its colours from that same resolved scheme, so it
 * matches the wallpaper under it.
 */
package com.dranevia.social.ui.u2.custom

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.AppearanceSettings
import com.dranevia.social.data.ChatWallpaper
import com.dranevia.social.ui.settings.Choice
import com.dranevia.social.ui.settings.set
import com.dranevia.social.ui.custom.ChatRichText
import com.dranevia.social.ui.custom.LocalOpaqueScheme
import com.dranevia.social.ui.custom.isU2Animated

@Composable
internal fun WallpaperSettingsContent(
    a: AppearanceSettings,
    colorScheme: ColorScheme,
) {
    // An entry gets the " ✦" suffix only when isU2Animated is true, so an animated entry labelled
    // Waves reads "Waves ✦". onSelect copies the whole settings object and changes only
    // appearance.wallpaper.
    Choice(
        key = "appearance.wallpaper",
        title = "Wallpaper",
        options = ChatWallpaper.entries,
        selected = a.wallpaper,
        label = { it.label + if (isU2Animated(it)) " \u2726" else "" }, // ✦ = animated
        note = "\u2726 = animated (still when Reduce motion is on). A Backdrop photo on chats replaces it.",
        onSelect = { v -> set { it.copy(appearance = it.appearance.copy(wallpaper = v)) } },
    )
    // Preview: the saved wallpaper under a sample bubble; an opaque backdrop scheme, if provided,
    // replaces the current one inside the box.
    Box(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp)
            .height(120.dp)
            .clip(RoundedCornerShape(20.dp))
            .border(1.dp, colorScheme.outlineVariant, RoundedCornerShape(20.dp)),
    ) {
        // A null LocalOpaqueScheme falls back to the passed colorScheme. The one resolved scheme
        // themes the wallpaper and colours the bubble, so both stay consistent.
        val scheme = LocalOpaqueScheme.current ?: colorScheme
        MaterialTheme(colorScheme = scheme) {
            ChatWallpaperPreview(a)
        }
        // Clip comes before background so the bubble's fill has rounded corners. The outer 12 dp
        // padding spaces it from the box edge, and the inner padding sits inside the fill.
        Box(
            Modifier
                .align(Alignment.BottomEnd)
                .padding(12.dp)
                .widthIn(max = 180.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(scheme.primary)
                .padding(horizontal = 12.dp, vertical = 7.dp),
        ) {
            ChatRichText(
                "Looks *great* ~meh~",
                color = scheme.onPrimary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
