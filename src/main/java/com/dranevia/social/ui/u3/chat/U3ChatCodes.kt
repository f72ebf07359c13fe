/*
 * Turns the chat message style held in the settings into a code and back, so a style can be
 * carried from one set of settings to another.
 */
package com.dranevia.social.ui.u3.chat

import com.dranevia.social.data.RippleSettings
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/** Exports and imports the chat message style as JSON. */
object U3ChatCodes {
    private val json = Json {
        ignoreUnknownKeys = true; isLenient = true
        encodeDefaults = false
    }

    /** Serialised style, or null when the style is the default one. */
    fun export(settings: RippleSettings): JsonObject? {
        val s = settings.u3chat.style
        // A default style gives null instead of a code, so only a changed style is ever exported.
        return if (s.isDefault) null
        else json.encodeToJsonElement(MsgStyle.serializer(), s).jsonObject
    }

    fun `import`(settings: RippleSettings, code: JsonElement?): RippleSettings {
        if (code == null) return settings
        // A code that fails to decode is caught by runCatching, and the settings come back
        // unchanged, just as for a null code.
        val style = runCatching { json.decodeFromJsonElement(MsgStyle.serializer(), code) }.getOrNull() ?: return settings
        // Only the style inside u3chat is replaced, and every other setting is copied over as it
        // was.
        return settings.copy(u3chat = settings.u3chat.copy(style = style))
    }
}
