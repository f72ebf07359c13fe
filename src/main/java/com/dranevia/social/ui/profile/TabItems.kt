/*
 * Emits one E5_2.b entry per visible tab kind, marks the entry equal to the shared tab state as
 * selected and labels each entry with a TabLabel.
 */
package com.dranevia.social.ui.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import M0.E5_2

internal class TabItems(
    private val tabs: List<ProfileTabKind>,
    private val tab: MutableState<ProfileTabKind>,
    private val accent: Color
) { @Composable fun Content() {
        tabs.forEach { kind ->
            E5_2.b(selected = kind == tab.value, onClick = { onTabSelected(kind) },
                text = { TabLabel(kind, accent, tab).Content() })
        }
    } private fun onTabSelected(kind: ProfileTabKind) {
        // This write is the only selection path here; every TabLabel and TabRowItem read tab.value
        // and recompose.
        tab.value = kind
    } }
