/*
 * Supplies a fixed label for an optional bot account field.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val botAccountLabel: @Composable () -> Unit = {
    Text("Bot account for DMs (@username, optional)")
}
