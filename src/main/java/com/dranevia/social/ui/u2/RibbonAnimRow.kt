/*
 * Returns FlowRow content that shows one chip per entry in RIBBON_ANIMS and writes the chosen code
 * into the ribbon's anim. It does this through a copied Ribbon, so state changes recompose the
 * chips.
 */
package com.dranevia.social.ui.u2

import com.dranevia.social.ui.engage.Ribbon
import com.dranevia.social.ui.engage.RIBBON_ANIMS
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** The ribbon flourish picker body: every flourish as a selectable chip that sets the ribbon's anim. */
@OptIn(ExperimentalLayoutApi::class)
internal fun ribbonAnimRow(ribbonState: MutableState<Ribbon>): @Composable FlowRowScope.() -> Unit {
    fun selectAnim(anim: String) { ribbonState.value = ribbonState.value.copy(anim = anim) }

    // Only the code is stored and compared for selection, while the label is just the text shown
    // on the chip.
    return { for ((code, label) in RIBBON_ANIMS) { FilterChip(selected = ribbonState.value.anim == code, onClick = { selectAnim(code) }, label = { Text(label) }) } }
}
