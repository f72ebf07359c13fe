/*
 * Shows the plain label "Cancel" with no styling, callable only from within a RowScope.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.CancelTextButton() = Text("Cancel")
