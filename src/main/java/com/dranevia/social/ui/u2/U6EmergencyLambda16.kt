/*
 * Supplies the fixed "req/min" unit label as a composable slot.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val requestsPerMinuteLabel: @Composable () -> Unit = {
    Text("req/min")
}
