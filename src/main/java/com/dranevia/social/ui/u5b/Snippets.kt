/*
 * Keeps shortcut keys and their saved text as one JSON object under the snippets preference.
 * expand replaces ";key" tokens in outgoing text with the saved text. Every call rereads the
 * preference, so edits take effect at once.
 */
package com.dranevia.social.ui.u5b

import org.json.JSONObject

/** Snippets: a local text-shortcut library, ";key" expands to its saved text when sending.
 * Stored on-device in preferences. */
object Snippets {
    data class Snip(val key: String, val text: String)

    /**
     * Unreadable stored JSON yields an empty list; keys come back sorted.
     */
    fun all(): List<Snip> = try {
        val obj = JSONObject(U5bBeta.prefs().getString("snippets", "{}") ?: "{}")
        obj.keys().asSequence().map { k -> Snip(k, obj.getString(k)) }.sortedBy { it.key }.toList()
    } catch (e: Throwable) {
        emptyList()
    }

    fun put(key: String, text: String) {
        // Keys are normalized, so " ;OMW! " becomes "omw". Text is capped at 500 characters, and
        // saving an existing key overwrites its text.
        val k = key.trim().lowercase().removePrefix(";").filter { it.isLetterOrDigit() || it == '_' }.take(20)
        if (k.isEmpty() || text.isBlank()) return
        val obj = JSONObject(U5bBeta.prefs().getString("snippets", "{}") ?: "{}")
        obj.put(k, text.take(500))
        U5bBeta.prefs().edit().putString("snippets", obj.toString()).apply()
    }

    fun remove(key: String) {
        val obj = JSONObject(U5bBeta.prefs().getString("snippets", "{}") ?: "{}")
        obj.remove(key)
        U5bBeta.prefs().edit().putString("snippets", obj.toString()).apply()
    }

    /** ";omw" + space (or end) expands to its saved text. Word-bounded so ";," etc. never hit. */
    fun expand(text: String): String {
        val snips = all().associate { it.key to it.text }
        if (snips.isEmpty()) return text
        text.lowercase()
        // A token must start the text or follow whitespace, and must be followed by whitespace,
        // the end, or one of .,!?. The leading whitespace is kept and unknown keys stay as
        // written, so "on ;omw." with omw saved becomes "on " plus the saved text plus ".".
        return Regex("(^|\\s);([a-z0-9_]{1,20})(?=\\s|$|[.,!?])", RegexOption.IGNORE_CASE).replace(text) { m: MatchResult ->
            val body = snips[m.groupValues[2].lowercase()] ?: return@replace m.value
            m.groupValues[1] + body
        }
    }
}
