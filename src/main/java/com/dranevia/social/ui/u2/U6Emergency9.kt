/*
 * Renders the fixed "Sentinel settings" text, callable directly as U6Emergency9().
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object U6Emergency9 { @Composable operator fun invoke() {
    Text("Sentinel settings")
}
}
