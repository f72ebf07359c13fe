/*
 * Maps stored chat font option ids to font families and to picker labels. The picker list `all` is
 * built once from four parts: the app default, the UiFont entries not in rippleSystem, the editor
 * fonts, and the fixed system options. family() splits an id by its prefix and hands the rest to
 * ui(), to the editor list or to systemFamily(). systemFamily() keeps each result in sysCache, so
 * repeated lookups of one name reuse a single instance.
 */
package com.dranevia.social.ui.u3.chat

import com.dranevia.social.data.UiFont
import com.dranevia.social.ui.theme.Fonts
import androidx.compose.ui.text.font.FontFamily

/**
 * Static font picker for chat text. Every entry resolves to a family already on-device:
 *  - `ui:<UiFont>`  the app fonts
 *  - `ed:<id>`      the fonts used by the editors
 *  - `sys:<id>`     Android's built-in system families (serif, mono, cursive, ...)
 */
object MsgFonts {

    /** A picker option: [id] is the stored value ("" = app default), [label] what's shown. */
    data class F(val id: String, val label: String)

    /**
     * These ids must match the names handled in systemFamily; a name it does not know resolves to
     * its else branch rather than to null.
     */
    private val system = listOf(
        F("sys:serif", "Serif"),
        F("sys:mono", "Typewriter"),
        F("sys:cursive", "Cursive"),
        F("sys:casual", "Casual"),
        F("sys:condensed", "Condensed"),
        F("sys:light", "Light"),
        F("sys:smallcaps", "Small caps"),
        F("sys:serifmono", "Serif mono"),
    )

    // UiFont entries left out of the `ui:` options.
    private val rippleSystem = setOf(
        UiFont.Serif, UiFont.SystemMono, UiFont.Handwritten, UiFont.Condensed,
        UiFont.Casual, UiFont.Light, UiFont.System,
    )

    // Built lazily once: the app default, then the ui:, ed: and sys: options.
    val all: List<F> by lazy {
        /**
         * The empty id comes first, so label(null) and label("") both find "App font", because
         * label maps null to "".
         */
        listOf(F("", "App font")) +
            UiFont.entries.filter { it !in rippleSystem }.map { F("ui:${it.name}", it.label) } +
            Fonts.editor.map { F("ed:${it.id}", it.label) } +
            system
    }

    // Resolves a UiFont name, with fallbacks for names that have no UiFont mapping.
    private fun ui(uiName: String): FontFamily? {
        // The match is exact and case-sensitive on the enum name, so "serif" does not find
        // UiFont.Serif.
        val uiFont = UiFont.entries.find { it.name == uiName }
        // The when fallback runs only when no UiFont has that name or Fonts.ui returns null; for
        // example, "ui:Anton" resolves through editorFont("anton").
        return uiFont?.let { Fonts.ui(it) } ?: when (uiName) {
            "Anton" -> Fonts.editorFont("anton")
            "SystemSerif" -> FontFamily.Serif
            "SmallCaps" -> systemFamily("smallcaps")
            "Righteous" -> Fonts.editorFont("righteous")
            "Caveat" -> Fonts.editorFont("caveat")
            else -> null
        }
    }

    /** Resolve a stored option id back to a family, or null for blank / unknown ids. */
    fun family(name: String?): FontFamily? {
        // A blank id means the app default and returns null.
        if (name.isNullOrBlank()) return null
        return when {
            // The "ui:" and "ed:" prefixes are 3 characters and "sys:" is 4, so "sys:mono" passes
            // "mono" on.
            name.startsWith("ui:") -> ui(name.substring(3))
            // An ed: id that is not in Fonts.editor yields null without calling editorFont.
            name.startsWith("ed:") -> name.substring(3).let { id -> Fonts.editor.find { it.id == id } }?.let { Fonts.editorFont(it.id) }
            name.startsWith("sys:") -> systemFamily(name.substring(4))
            else -> null
        }
    }

    /** Display label for a stored id (falls back to "App font"). */
    fun label(name: String?): String = all.find { it.id == (name ?: "") }?.label ?: "App font"

    /**
     * Build (and cache) the [FontFamily] for a system family, one instance per name.
     * Unknown names map to the default family.
     */
    private val sysCache = HashMap<String, FontFamily>()
    /**
     * Each name, unknown ones included, is cached on its first request, so later calls return the
     * same instance.
     */
    fun systemFamily(name: String): FontFamily = sysCache.getOrPut(name) {
        when (name) {
            "serif" -> FontFamily.Serif
            "mono" -> FontFamily.Monospace
            "cursive" -> FontFamily.Cursive
            "casual" -> FontFamily(android.graphics.Typeface.create("casual", android.graphics.Typeface.NORMAL))
            "condensed" -> FontFamily(android.graphics.Typeface.create("sans-serif-condensed", android.graphics.Typeface.NORMAL))
            "light" -> FontFamily(android.graphics.Typeface.create("sans-serif-light", android.graphics.Typeface.NORMAL))
            "smallcaps" -> FontFamily(android.graphics.Typeface.create("sans-serif-smallcaps", android.graphics.Typeface.NORMAL))
            "serifmono" -> FontFamily(android.graphics.Typeface.create("serif-monospace", android.graphics.Typeface.NORMAL))
            else -> FontFamily.Default
        }
    }
}
