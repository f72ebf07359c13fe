/*
 * RowScope content that shows the fixed label "Add" as a Text.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.kitLambda5() {
    Text("Add")
}
