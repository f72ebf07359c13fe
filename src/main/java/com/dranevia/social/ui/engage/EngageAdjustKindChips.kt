/*
 * Draws one chip per entry in KINDS and marks the chip whose value matches the current kind as
 * selected.
 */
package com.dranevia.social.ui.engage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.ui.common.Chip

@Composable internal fun EngageAdjustKindChips(kind: MutableState<String>, target: MutableState<EngTarget?>) {
    for (k in KINDS) {
        val value = k.first; val label = k.second
        // Clearing the target when the kind changes stops a result loaded for the previous kind
        // from staying on screen.
        Chip(label, kind.value == value, { kind.value = value; target.value = null })
    }
}
