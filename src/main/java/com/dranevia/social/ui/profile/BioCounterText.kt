/*
 * Shows a live character count against 300 for the bio field.
 */
package com.dranevia.social.ui.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Supporting text of the bio field: the length counter out of 300.
 */
internal class BioCounterText(
    private val bioState: MutableState<String>,
) {
    @Composable
    fun invoke() {
        // The count is the raw length and is not capped, so a 320-character bio shows 320/300.
        Text(
            text = bioState.value.length.toString() + "/300",
        )
    }
}
