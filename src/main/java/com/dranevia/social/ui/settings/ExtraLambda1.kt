/*
 * RowScope content that shows the fixed label "Reset" as a Text.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.extraLambda1() {
    Text("Reset")
}
