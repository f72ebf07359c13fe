/*
 * Maps each UiFont choice to a Compose FontFamily and memoises it in a HashMap, so repeated
 * lookups for one font return the same instance.
 */
package com.dranevia.social.ui.custom

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontFamily
import com.dranevia.social.data.UiFont

/** Compose font families for the System (U2) renderer, mapped to system Typefaces. */
object U2Fonts {
    private val cache = HashMap<UiFont, FontFamily>()

    /**
     * The when runs only on the first request per font. Named typefaces come from Typeface.create,
     * and any UiFont without its own branch falls back to sans-serif.
     */
    fun system(font: UiFont): FontFamily = cache.getOrPut(font) {
        when (font) {
            UiFont.Serif -> FontFamily.Serif
            UiFont.SystemMono -> FontFamily.Monospace
            UiFont.Handwritten -> FontFamily.Cursive
            UiFont.Condensed -> FontFamily(Typeface.create("sans-serif-condensed", Typeface.NORMAL))
            UiFont.Casual -> FontFamily(Typeface.create("casual", Typeface.NORMAL))
            UiFont.Light -> FontFamily(Typeface.create("sans-serif-light", Typeface.NORMAL))
            else -> FontFamily.SansSerif
        }
    }
}
