/*
 * Picks and paints a chat's wall: u3WallFor looks up the chat's own wall in chatWalls and falls
 * back to the global wall, and U3WallLayer turns the result into a drawing. U3ChatWallpaper reads
 * the settings from LocalSettings, so it redraws when they change, and passes along a
 * ChatWallpaper that is shown only when no wall resolves.
 */
package com.dranevia.social.ui.u3.chat

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dranevia.social.data.ChatWallpaper
import com.dranevia.social.ui.chats.ChatWallpaperLayer
import com.dranevia.social.ui.theme.LocalSettings

/** Resolve the wall effective for a chat (per-chat override wins, else global). Null = none. */
fun u3WallFor(p: U3ChatPrefs, chatId: String?): U3Wall? =
    chatId?.let { p.chatWalls[it] } ?: p.wall

/**
 * Paint the wall resolved for [chatId] from the current settings as the chat wallpaper; with no wall
 * set, [fallback] is shown.
 */
@Composable
fun U3ChatWallpaper(
    chatId: String?,
    fallback: ChatWallpaper,
    modifier: Modifier = Modifier,
) {
    val wall = u3WallFor(LocalSettings.current.u3chat, chatId)
    U3WallLayer(wall = wall, fallback = fallback, modifier = modifier)
}

/**
 * The wall image for [wall] painted into [modifier] — null falls back to [fallback].
 *
 * Resolution order: **custom colour** (when [U3Wall.color] is set) wins; then a preset named via
 * [U3Wall.preset]; else an empty box.
 */
@Composable
fun U3WallLayer(wall: U3Wall?, fallback: ChatWallpaper, modifier: Modifier = Modifier) {
    if (wall == null) {
        ChatWallpaperLayer(fallback, modifier)
    } else {
        when {
            // Color is checked before preset, so a wall carrying both a color and a preset paints
            // the color.
            wall.color != null -> {
                // A solid colour, or an angled gradient towards color2 when one is set.
                val color = Color(wall.color)
                // Without color2 the canvas fills with the flat color and the angle is not used.
                val color2 = wall.color2?.let { Color(it) }
                Canvas(modifier) {
                    if (color2 == null) {
                        drawRect(color)
                    } else {
                        drawRect(angleBrush(color, color2, wall.angle))
                    }
                }
            }
            // This branch is reached only when color is null; a wall with neither field falls to
            // an empty Box and so shows no fallback either.
            wall.preset != null -> {
                val preset = wall.preset
                ChatWallpaperLayer(preset, modifier)
            }
            else -> Box(modifier)
        }
    }
}
