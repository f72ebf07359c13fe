/*
 * Shows the word "Delete" tinted with the theme's deleteColor(), and the RowScope receiver
 * restricts calls to row content.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.theme.deleteColor

@Composable
private fun RowScope.DeleteTextButton() = Text("Delete", color = deleteColor())
