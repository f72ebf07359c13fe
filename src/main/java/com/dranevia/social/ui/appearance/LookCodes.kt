/*
 * Turns the live appearance settings into a shareable text code and back. current() serialises a
 * LookCode to JSON, base64-encodes it URL-safe and prepends PREFIX. parse() reverses that, and
 * apply() writes the result into SettingsStore, clamping the scales and keeping the local
 * saved-look library. save() and delete() maintain that library through U3LookStore.update, and save()
 * stores a code taken from current().
 */
package com.dranevia.social.ui.appearance

import android.util.Base64
import com.dranevia.social.data.SettingsStore
import com.dranevia.social.ui.theme.ColorSource
import com.dranevia.social.ui.theme.colorPresets
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

object LookCodes {

    const val PREFIX = "TIDE1:"

    /**
     * Unknown keys are dropped and invalid values for defaulted fields fall back to defaults, so
     * codes from other builds still decode; omitting defaults keeps codes short.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = false
        coerceInputValues = true
    }

    // ── Current → code ───────────────────────────────────────────────────────

    /** Snapshot the live look, tagged with [name] and Ripple. Never carries the
     *  saved-look library, so no recursive dumping. */
    fun current(name: String? = null): String {
        val s = SettingsStore.value
        val look = LookCode(
            app = "ripple",
            name = name,
            theme = s.appearance.theme,
            font = s.appearance.font.name,
            textScale = s.appearance.textScale,
            corners = s.appearance.corners,
            u3 = s.u3.copy(saved = emptyList()),
            extra = U3App.exportExtra(s),
        )
        // URL_SAFE with NO_WRAP yields one line without '+' or '/', matching the URL_SAFE flag
        // parse decodes with.
        return PREFIX + Base64.encodeToString(
            json.encodeToString(LookCode.serializer(), look).toByteArray(Charsets.UTF_8),
            Base64.URL_SAFE or Base64.NO_WRAP,
        )
    }

    /** Parse + apply a look code. Returns a status message, or null if [raw] isn't one. */
    fun apply(raw: String): String? {
        // If the text isn't a look code, U3App.legacyImport is tried; apply returns null only if
        // that also fails.
        val look = parse(raw) ?: return if (U3App.legacyImport(raw)) "Theme applied" else null
        SettingsStore.update { s ->
            var theme = look.theme
            // A preset this build doesn't know falls back to custom colours
            if (theme.source == ColorSource.Preset && colorPresets.none { it.name == theme.preset }) {
                theme = theme.copy(source = ColorSource.Custom)
            }
            s.copy(
                appearance = s.appearance.copy(
                    theme = theme,
                    // A tag naming one of OUR packs restores it exactly; anything older or
                    // unknown keeps your current font rather than guessing an approximation
                    font = look.font?.let(U3Fonts::byName) ?: s.appearance.font,
                    textScale = look.textScale.coerceIn(0.8f, 1.5f),
                    corners = look.corners.coerceIn(0.3f, 1.8f),
                ),
                // The saved-look library stays the local one
                u3 = (look.u3 ?: U3Look()).copy(saved = s.u3.saved),
            ).let { U3App.importExtra(it, look.extra.mapNotNull { (k, v) -> (v as? JsonObject)?.let { k to it } }.toMap()) }
        }
        val who = look.name?.let { "“$it”" } ?: "look"
        // Example: app "tide" gives " from Tide", so the message reads "Applied “Dark” from Tide".
        val from = if (look.app.isBlank() || look.app == "ripple") ""
            else " from ${look.app.replaceFirstChar { ch -> ch.uppercase() }}"
        return "Applied $who$from"
    }

    /** Decodes a look code, with or without [PREFIX]. Returns null if [raw] isn't one. */
    fun parse(raw: String): LookCode? {
        // Bad base64 or malformed JSON throws inside runCatching and becomes null.
        return runCatching {
            var b64 = raw.trim().substringAfter(PREFIX, "")
            // Without the prefix, only bare base64 JSON (starting "ey") is accepted
            if (b64.isBlank()) b64 = raw.trim().takeIf { it.startsWith("ey") } ?: return null
            json.decodeFromString(
                LookCode.serializer(),
                String(Base64.decode(b64.trim(), Base64.URL_SAFE), Charsets.UTF_8),
            )
        }.getOrNull()
    }

    /**
     * Example: with 12 saved looks and a new name, the oldest drops off; reusing a name moves it
     * to the front.
     */
    fun save(name: String) {
        U3LookStore.update { look ->
            val fresh = listOf(SavedLook(name.take(32), current(name), System.currentTimeMillis()))
            // Newest first, replacing any look of the same name, capped at 12
            look.copy(saved = (fresh + look.saved.filter { it.name != name.take(32) }).take(12))
        }
    }

    fun delete(name: String) {
        U3LookStore.update { look -> look.copy(saved = look.saved.filter { it.name != name }) }
    }
}
