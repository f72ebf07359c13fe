/*
 * Shows the status draft's length against 40 as the field's supporting text, so "Surfing" shows
 * "7/40".
 */
package com.dranevia.social.ui.u3social.map

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class StatusCounterLambda(
    private val textDelegate: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        Text("${textDelegate.value.length}/40")
    }
}
