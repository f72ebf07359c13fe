/*
 * Shows the plain label "Save" with default styling, callable only in a RowScope.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.SaveButton() = Text("Save")
