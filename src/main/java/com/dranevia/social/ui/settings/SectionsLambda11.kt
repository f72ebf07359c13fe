/*
 * Shows the fixed text "Current password" without any scope receiver.
 */
package com.dranevia.social.ui.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun sectionsLambda11() {
    Text("Current password")
}
