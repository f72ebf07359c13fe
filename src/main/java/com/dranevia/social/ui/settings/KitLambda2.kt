/*
 * RowScope content that shows the fixed label "Cancel" as a Text.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.kitLambda2() {
    Text("Cancel")
}
