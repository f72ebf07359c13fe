/*
 * Supplies a fixed "Both together" label as a composable slot.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val bothTogetherLabel: @Composable () -> Unit = {
    Text("Both together")
}
