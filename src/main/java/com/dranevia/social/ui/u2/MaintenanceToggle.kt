/*
 * Shows maintenance as a switch; flipping it only stores a pending key/value pair in confirm.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun MaintenanceToggle(cur: Map<String, Any?>, confirm: MutableState<Pair<String, Any?>?>) {
    // Only a Boolean true counts as on.
    val on = cur["maintenance"] == true
    Switch(on, { v -> confirm.value = "maintenance" to v })
}
