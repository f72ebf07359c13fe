/*
 * The U3 font choices: the bundled display and script files behind the UiFont entries that have
 * no variable file of their own, and the lookup of a saved font name.
 */
package com.dranevia.social.ui.appearance

import androidx.compose.ui.text.font.FontFamily
import com.dranevia.social.R
import com.dranevia.social.data.UiFont
import com.dranevia.social.ui.custom.U2Fonts
import com.dranevia.social.ui.theme.Fonts

object U3Fonts {
    /** The family for a choice with a bundled file; any other falls back to the system families. */
    fun family(f: UiFont): FontFamily = when (f) {
        UiFont.Fredoka -> Fonts.static(R.font.fredoka)
        UiFont.Poppins -> Fonts.static(R.font.poppins)
        UiFont.Montserrat -> Fonts.static(R.font.montserrat)
        UiFont.Caveat -> Fonts.variable(R.font.caveat)
        UiFont.Righteous -> Fonts.static(R.font.righteous)
        UiFont.Anton -> Fonts.static(R.font.anton)
        UiFont.Oswald -> Fonts.static(R.font.oswald)
        UiFont.Teko -> Fonts.static(R.font.teko)
        UiFont.BebasNeue -> Fonts.static(R.font.bebasneue)
        UiFont.ArchivoBlack -> Fonts.static(R.font.archivoblack)
        UiFont.AbrilFatface -> Fonts.static(R.font.abrilfatface)
        UiFont.Lobster -> Fonts.static(R.font.lobster)
        UiFont.DancingScript -> Fonts.static(R.font.dancingscript)
        UiFont.Shrikhand -> Fonts.static(R.font.shrikhand)
        UiFont.Pacifico -> Fonts.static(R.font.pacifico)
        UiFont.Bangers -> Fonts.static(R.font.bangers)
        UiFont.Bungee -> Fonts.static(R.font.bungee)
        UiFont.Pixel -> Fonts.static(R.font.pressstart2p)
        else -> U2Fonts.system(f)
    }

    /** A saved name (the enum name) back to its choice; unknown names give null. */
    fun byName(name: String): UiFont? = UiFont.entries.firstOrNull { it.name == name }
}
