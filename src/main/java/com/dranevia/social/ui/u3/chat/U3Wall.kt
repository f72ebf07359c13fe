package com.dranevia.social.ui.u3.chat

import com.dranevia.social.data.ChatWallpaper
import kotlinx.serialization.Serializable

/**
 * The per-chat wallpaper: which backdrop, which colours, which angle.
 */
@Serializable
data class U3Wall(
    val preset: ChatWallpaper? = null,
    val color: Int? = null,
    val color2: Int? = null,
    val angle: Int = 160,
)
