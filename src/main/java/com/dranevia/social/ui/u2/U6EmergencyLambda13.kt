/*
 * Supplies a fixed "Traffic or sign-ups" label as a composable slot.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val trafficOrSignUpsLabel: @Composable () -> Unit = {
    Text("Traffic or sign-ups")
}
