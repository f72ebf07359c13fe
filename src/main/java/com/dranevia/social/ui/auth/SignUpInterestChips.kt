/*
 * Draws one selectable chip for each entry in DEFAULT_INTERESTS inside the caller's FlowRow, using
 * picked as the list of selected interests.
 */
package com.dranevia.social.ui.auth

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import com.dranevia.social.ui.common.Chip

/**
 * Interest-chip row for sign-up. Tapping a chip toggles its interest
 * in [picked].
 */
class SignUpInterestChips(
    private val picked: SnapshotStateList<String>,
) {

    @Composable
    operator fun invoke(scope: FlowRowScope) {
        with(scope) {
            for (interest in DEFAULT_INTERESTS) {
                // on is captured during composition, so a click toggles the chip based on its
                // state at the last recomposition. Because picked is a snapshot list, each add or
                // remove triggers a recomposition that updates the chip's check icon.
                val on = picked.contains(interest)
                Chip(
                    "#$interest",
                    selected = on,
                    onClick = {
                        if (on) picked.remove(interest) else picked.add(interest)
                    },
                    icon = if (on) Icons.Default.Check else null,
                )
            }
        }
    }
}
