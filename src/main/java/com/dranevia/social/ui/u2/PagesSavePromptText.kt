/*
 * Shows a fixed Material Text label. The RowScope receiver means it can only be called from
 * RowScope content such as a Row.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.PagesSavePromptText() { Text("Save prompt") }
