/*
 * Wraps a Material 3 switch that shows the checked value it is given. It keeps no state, so the
 * switch only moves when the caller feeds the new value back.
 */
package com.dranevia.social.ui.settings

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable

/** A Material 3 switch that only reports changes while enabled. */
internal class ToggleSwitch(
    private val checked: Boolean,
    private val enabled: Boolean,
    private val onChange: (Boolean) -> Unit,
) {
    @Composable
    operator fun invoke() {
        Switch(
            checked = checked,
            onCheckedChange = { if (enabled) onChange(it) },
            enabled = enabled,
        )
    }
}
