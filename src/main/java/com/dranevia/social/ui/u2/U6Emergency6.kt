/*
 * Renders the fixed "Passphrase (8+ characters)" text; the length rule is only shown here, not
 * checked.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object U6Emergency6 { @Composable operator fun invoke() {
    Text("Passphrase (8+ characters)")
}
}
