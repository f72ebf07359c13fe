/*
 * Renders the fixed "Back up now" text, callable directly as U6Emergency5().
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object U6Emergency5 { @Composable operator fun invoke() {
    Text("Back up now")
}
}
