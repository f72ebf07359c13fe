/*
 * Draws one filter chip per kind as a (value, label) pair, marking the selected one. Picking a
 * kind stores its value and clears target.
 */
package com.dranevia.social.ui.u3social

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
@Composable
internal fun FlowRowScope.EditPaneKinds(
    kinds: List<Pair<String, String>>,
    kind: MutableState<String>,
    target: MutableState<Map<String, Any?>?>
) {
    // Clearing target on every click means a target chosen for an earlier kind never carries over.
    for ((value,label) in kinds) FilterChip(selected=kind.value==value,onClick={kind.value=value;target.value=null},label={Text(label)})
}
