/*
 * Draws one FilterChip per SITE_TARGETS entry, shown as on when its value is in targets. Each
 * click replaces the list with a new one instead of changing it in place, so Compose sees every
 * change.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/** Wrapping multi-select chips; a click toggles the target. */
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
internal class TargetFlowRowContent(
    private val targets: MutableState<List<String>>,
) {
    @Composable
    operator fun invoke(rowScope: FlowRowScope) {
        SITE_TARGETS.forEach { (v, l) ->
            val on = v in targets.value
            FilterChip(on, remember(v) {
                {
                    // The toggle reads targets at click time: a present value is removed and a
                    // missing one is appended, so chip clicks never add a duplicate.
                    targets.value = if (v in targets.value) targets.value - v
                    else targets.value + v
                }
            }, { Text(l) })
        }
    }
}
