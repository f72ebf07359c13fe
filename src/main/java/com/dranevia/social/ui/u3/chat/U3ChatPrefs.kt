package com.dranevia.social.ui.u3.chat

import kotlinx.serialization.Serializable

/**
 * Chat appearance and reaction preferences. Every field has a default, so
 * missing keys decode to those defaults and default values are not written.
 */
@Serializable
data class U3ChatPrefs(
    val v: Int = 1,

    val style: MsgStyle = MsgStyle(),

    // Per-chat overrides, keyed by chat.
    val chatStyles: Map<String, MsgStyle> = emptyMap(),

    // Null means no override.
    val textSize: Float? = null,
    val lineSpacing: Float? = null,
    val widthLimit: Float? = null,

    val bigEmoji: Boolean = false,
    val emojiScale: Float = 1f,
    val shadow: Boolean = false,

    val quickReactions: List<String> = RIPPLE_REACTIONS,
    val doubleTapReaction: String = "❤️",
    val chatReactions: Map<String, List<String>> = emptyMap(),

    val wall: U3Wall? = null,
    val chatWalls: Map<String, U3Wall> = emptyMap(),

    val sharing: List<String> = emptyList(),

    val acceptThemes: Boolean = false,
    val themeChoice: Map<String, Boolean> = emptyMap(),

    val effects: Boolean = true,
    val surgeOn: Boolean = true,
    val surge: List<SurgeWord> = DEFAULT_SURGE,
)
