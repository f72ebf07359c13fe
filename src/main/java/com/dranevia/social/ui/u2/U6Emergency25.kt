/*
 * Renders the fixed "Freeze an account" text, callable directly as U6Emergency25().
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object U6Emergency25 { @Composable operator fun invoke() {
    Text("Freeze an account")
}
}
