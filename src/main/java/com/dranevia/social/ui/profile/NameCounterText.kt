/*
 * Shows the name field's supporting text, preferring the validation message and otherwise showing
 * a live character count against 40.
 */
package com.dranevia.social.ui.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Supporting text of the name field: the error when [nameError] is set,
 * otherwise the length counter out of 40.
 */
internal class NameCounterText(
    private val nameError: String?,
    private val nameState: MutableState<String>,
) {
    @Composable
    fun invoke() {
        // With nameError null and the name "Ana", this reads 3/40. Any non-null error replaces the
        // count.
        Text(
            text =
                nameError ?: (
                    nameState.value.length.toString() + "/40"
                ),
        )
    }
}
