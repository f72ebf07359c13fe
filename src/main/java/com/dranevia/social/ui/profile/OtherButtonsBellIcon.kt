/*
 * Draws a radio button that is checked when the shared bell state equals this level.
 */
package com.dranevia.social.ui.profile

import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Display-only radio marking the currently selected notification level. */
@Composable
internal fun bellRadio(lvl: String, bell: MutableState<String>) {
    // With a null onClick and enabled false, only the surrounding menu item reacts to taps.
    RadioButton(selected = bell.value == lvl, onClick = null, enabled = false)
}
