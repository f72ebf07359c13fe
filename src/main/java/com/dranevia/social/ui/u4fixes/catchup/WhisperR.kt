/*
 * Safe casts mean a non-map whisper or non-string text yields null, the same as a missing one.
 */
package com.dranevia.social.ui.u4fixes.catchup

import com.dranevia.social.data.Message

// Reads a whisper's text from a message's extras; null when absent, blank or deleted.
object WhisperR {
    fun text(m: Message): String? {
        val w = m.x["whisper"] as? Map<String, Any?>
        val t = w?.get("text") as? String
        return if (t == null || m.deleted || t.isBlank()) null else t
    }
}
