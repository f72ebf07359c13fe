/*
 * Turns persisted UI font choices and editor font ids into Compose font families. Bundled variable
 * fonts go through variable, which builds nine weight instances, and single-weight files go
 * through static. Any remaining choice is handed to U2Fonts or U3Fonts. Both builders share one
 * cache keyed by resource id, so each file becomes a family once and later lookups return that
 * same instance.
 */
package com.dranevia.social.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight

import com.dranevia.social.R
import com.dranevia.social.data.UiFont
import com.dranevia.social.ui.custom.U2Fonts
import com.dranevia.social.ui.appearance.U3Fonts

object Fonts {
    // Built font families, keyed by font resource id, so each family is
    // created once and reused on every theme resolution.
    private val cache = HashMap<Int, FontFamily>()

    /**
     * Map a persisted [UiFont] to its Compose [FontFamily]. Bundled variable
     * fonts are exposed through [variable] at weights 100–900.
     */
    fun ui(f: UiFont): FontFamily = when (f) {
        // System uses the platform default family, so no font file is loaded.
        UiFont.System -> FontFamily.Default
        // Each bundled choice from here on passes its resource to variable, so weights 100 to 900
        // are all available.
        UiFont.Inter -> variable(R.font.inter)
        UiFont.Manrope -> variable(R.font.manrope)
        UiFont.Outfit -> variable(R.font.outfit)
        UiFont.Sora -> variable(R.font.sora)
        UiFont.Lexend -> variable(R.font.lexend)
        UiFont.DMSans -> variable(R.font.dmsans)
        UiFont.SpaceGrotesk -> variable(R.font.spacegrotesk)
        UiFont.Nunito -> variable(R.font.nunito)
        UiFont.Quicksand -> variable(R.font.quicksand)
        UiFont.Comfortaa -> variable(R.font.comfortaa)
        UiFont.Playfair -> variable(R.font.playfair)
        UiFont.Lora -> variable(R.font.lora)
        UiFont.JetBrainsMono -> variable(R.font.jetbrainsmono)
        // Fonts without a bundled file resolve to a platform family.
        UiFont.Serif,
        UiFont.SystemMono,
        UiFont.Handwritten,
        UiFont.Condensed,
        UiFont.Casual,
        UiFont.Light -> U2Fonts.system(f)
        else -> U3Fonts.family(f)
    }

    /** A font offered in the editor: saved id, display label and a loader for its family. */
    data class EditorFont(val id: String, val label: String, val family: () -> FontFamily)

    /**
     * Order matters: editorFont falls back to the first entry, so inter is used for unknown ids,
     * and each lambda defers building its family until requested.
     */
    val editor: List<EditorFont> = listOf(
        EditorFont("inter", "Clean") { variable(R.font.inter) },
        EditorFont("anton", "Loud") { static(R.font.anton) },
        EditorFont("pacifico", "Script") { static(R.font.pacifico) },
        EditorFont("bangers", "Comic") { static(R.font.bangers) },
        EditorFont("playfair", "Serif") { variable(R.font.playfair) },
        EditorFont("pressstart2p", "Pixel") { static(R.font.pressstart2p) },
        EditorFont("caveat", "Hand") { variable(R.font.caveat) },
        EditorFont("bungee", "Block") { static(R.font.bungee) },
        EditorFont("righteous", "Retro") { static(R.font.righteous) },
        EditorFont("jetbrainsmono", "Mono") { variable(R.font.jetbrainsmono) },
    )

    /** The family for a saved font id; an unknown id falls back to the first entry. */
    fun editorFont(id: String): FontFamily =
        (editor.firstOrNull { it.id == id } ?: editor.first()).family()

    /**
     * A static single-weight font file exposed as one family at normal weight.
     * Cached like [variable].
     */
    fun static(res: Int): FontFamily = cache.getOrPut(res) {
        // Empty variation settings set no axis, so the file renders with its defaults at the one
        // declared normal weight; since static and variable share the cache, whichever runs first
        // for an id fixes its family.
        FontFamily(Font(res, FontWeight.Normal, variationSettings = FontVariation.Settings()))
    }

    /**
     * A variable-font file exposed at weights 100–900 in steps of 100, each
     * setting the `wght` axis to the matching value. Cached per resource id.
     */
    fun variable(res: Int): FontFamily = cache.getOrPut(res) {
        // The range yields 100, 200 up to 900, nine fonts; a request for FontWeight(600) matches
        // the entry whose wght axis is set to 600.
        FontFamily(
            (100..900 step 100).map { w ->
                Font(res, FontWeight(w), variationSettings = FontVariation.Settings(FontVariation.weight(w)))
            },
        )
    }
}
