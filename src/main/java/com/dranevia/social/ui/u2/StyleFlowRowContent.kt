/*
 * Draws one FilterChip per SITE_STYLES entry. A chip is selected when its value equals style, and
 * a click sets style to that value, so exactly one chip is on whenever style holds a listed value.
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

/** Wrapping style chips; exactly one style is selected. */
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
internal class StyleFlowRowContent(
    private val style: MutableState<String>,
) {
    @Composable
    operator fun invoke(rowScope: FlowRowScope) {
        SITE_STYLES.forEach { (v, l) ->
            FilterChip(style.value == v, remember(style, v) { { style.value = v } }, { Text(l) })
        }
    }
}
