/*
 * Renders the fixed "Message people see (optional)" text, callable directly as U6Emergency20().
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object U6Emergency20 { @Composable operator fun invoke() {
    Text("Message people see (optional)")
}
}
