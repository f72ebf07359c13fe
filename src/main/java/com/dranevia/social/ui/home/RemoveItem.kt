/*
 * Displays "Remove…", whose trailing ellipsis is one character rather than three dots.
 */
package com.dranevia.social.ui.home

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RemoveItem() = Text("Remove…")
