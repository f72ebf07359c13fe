/*
 * Shows a tab's label through g6.b, colored with accent when kind equals the selected tab state
 * and with B0_2.a.current.s otherwise.
 */
package com.dranevia.social.ui.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import M0.B0_2
import M0.g6

internal class TabLabel(
    private val kind: ProfileTabKind,
    private val accent: Color,
    private val tab: MutableState<ProfileTabKind>
) { @Composable fun Content() { g6.b(kind.label, color = if (kind == tab.value) accent else B0_2.a.current.s) } }
