/*
 * Shows a clear icon that cancels a pending suspension by resetting the given state to null.
 */
package com.dranevia.social.ui.owner

import M0.T3_2
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.dranevia.social.data.OwnerData

/**
 * Button that closes the suspend prompt by clearing the pending reports.
 */
@Composable
internal fun SupaAct(suspending: androidx.compose.runtime.MutableState<List<OwnerData.Report>?>) {
    // Null, not an empty list, marks no pending bundle; nothing is suspended or resolved by this
    // click.
    T3_2.k({ suspending.value = null }) {
        Icon(
            Icons.Default.Clear,
            contentDescription = "Dismiss without suspending",
        )
    }
}
