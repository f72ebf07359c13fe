/*
 * Displays the single word "Edit" using default Text styling and color.
 */
package com.dranevia.social.ui.home

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun EditItem() = Text("Edit")
