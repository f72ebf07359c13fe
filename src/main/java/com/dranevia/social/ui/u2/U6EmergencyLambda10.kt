/*
 * Supplies a fixed "Lockdown" text label as a composable slot.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val lockdownLabel: @Composable () -> Unit = {
    Text("Lockdown")
}
