/*
 * Supplies a fixed "Full shutdown" text label as a composable slot.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val fullShutdownLabel: @Composable () -> Unit = {
    Text("Full shutdown")
}
