/*
 * RowScope content showing "Cancel" as Text, without any click handling here.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.kitLambda3() {
    Text("Cancel")
}
