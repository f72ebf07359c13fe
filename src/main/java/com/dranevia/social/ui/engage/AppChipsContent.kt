/*
 * Renders one chip per app option; tapping a chip writes its key into the shared app state.
 */
package com.dranevia.social.ui.engage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dranevia.social.ui.common.Chip

private class AppChipsContent(private val app: androidx.compose.runtime.MutableState<String>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A chip shows as selected when the state equals its key, for example "both".
        listOf("both" to "Sonar + Ripple", "sonar" to "Sonar", "ripple" to "Ripple").forEach { (k, v) ->
            Chip(v, selected = app.value == k, onClick = remember(app, k) { { app.value = k } })
        }
    }
}
