/*
 * Labels a mute toggle "Unmute" when t is already in the muted list, otherwise "Mute", and reading
 * muted.value recomposes the label when that list changes.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class ExploreTagMuteLabel(private val t: String, private val muted: State<Set<String>>) {

    @Composable
    operator fun invoke(scope: RowScope) {
        Text(if (muted.value.contains(t)) "Unmute" else "Mute")
    }
}
