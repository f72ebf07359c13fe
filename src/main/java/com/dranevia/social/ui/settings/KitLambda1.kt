/*
 * RowScope content showing the label "Cancel"; no state or callbacks live here.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.kitLambda1() {
    Text("Cancel")
}
