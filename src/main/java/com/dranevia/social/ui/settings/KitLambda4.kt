/*
 * Shows the fixed text "Your password" and takes no scope or parameters.
 */
package com.dranevia.social.ui.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun kitLambda4() {
    Text("Your password")
}
