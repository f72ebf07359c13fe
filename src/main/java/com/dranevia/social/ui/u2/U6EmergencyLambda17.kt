/*
 * Supplies the fixed "sign-ups/5m" unit label as a composable slot.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val signUpsPerFiveMinutesLabel: @Composable () -> Unit = {
    Text("sign-ups/5m")
}
