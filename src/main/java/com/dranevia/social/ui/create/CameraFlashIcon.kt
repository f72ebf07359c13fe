/*
 * Picks the flash glyph from the integer mode, with 0 as auto, 1 as on and any other value as off,
 * and draws it in white.
 */
package com.dranevia.social.ui.create

import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.FlashAuto
import androidx.compose.material.icons.rounded.FlashOff
import androidx.compose.material.icons.rounded.FlashOn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

/** Flash mode glyph (auto, on or off), read from the shared mode state. */
@Composable
internal fun flashIcon(
    flash: MutableIntState,
    front: MutableState<Boolean>,
) {
    val icon =
        when (flash.intValue) {
            0 -> Icons.Rounded.FlashAuto
            1 -> Icons.Rounded.FlashOn
            else -> Icons.Rounded.FlashOff
        }
    // Only the accessibility label depends on front, reading "Screen flash" when it is true; the
    // glyph does not change.
    Icon(icon, contentDescription = if (front.value) "Screen flash" else "Flash", tint = Color.White)
}
