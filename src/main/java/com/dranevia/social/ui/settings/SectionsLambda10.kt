/*
 * RowScope content showing "Cancel" as Text, with no click handling of its own.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.sectionsLambda10() {
    Text("Cancel")
}
