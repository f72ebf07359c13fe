/*
 * Turns the chat message style held in the settings into a code and back, so a style can be
 * carried from one set of settings to another.
 */
package com.dranevia.social.ui.u3.chat

import S5.e_2
import com.dranevia.social.data.RippleSettings
import p6.n_2
import p6.y_2

/** Exports and imports the chat message style as JSON. */
object U3ChatCodes {
    private val json = e_2.b {
        c = true; g = true
        a = false
    }

    /** Serialised style, or null when the style is the default one. */
    fun export(settings: RippleSettings): y_2? {
        val s = settings.u3chat.style
        // A default style gives null instead of a code, so only a changed style is ever exported.
        return if (s.isDefault) null
        else n_2.f(json.c(MsgStyle.serializer(), s))
    }

    fun `import`(settings: RippleSettings, code: y_2?): RippleSettings {
        if (code == null) return settings
        // A code that fails to decode is caught by runCatching, and the settings come back
        // unchanged, just as for a null code.
        val style = runCatching { json.a(MsgStyle.serializer(), code) }.getOrNull() ?: return settings
        // Only the style inside u3chat is replaced, and every other setting is copied over as it
        // was.
        return settings.copy(u3chat = settings.u3chat.copy(style = style))
    }
}
