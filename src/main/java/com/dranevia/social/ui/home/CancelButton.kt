/*
 * Shows "Cancel" exactly as CancelTextButton does and is also restricted to RowScope callers.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.CancelButton() = Text("Cancel")
