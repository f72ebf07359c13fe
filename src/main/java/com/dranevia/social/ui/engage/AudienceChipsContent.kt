/*
 * Renders a chip per audience option; tapping one stores its key in the shared audience state.
 */
package com.dranevia.social.ui.engage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dranevia.social.ui.common.Chip

private class AudienceChipsContent(private val audience: androidx.compose.runtime.MutableState<String>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Keying remember on the state and the key keeps each click lambda stable across
        // recompositions.
        listOf(
            "all" to "Everyone",
            "old" to "Old app version",
            "dev" to "Developers",
            "user" to "One person",
        ).forEach { (k, v) -> Chip(v, selected = audience.value == k, onClick = remember(audience, k) { { audience.value = k } }) }
    }
}
