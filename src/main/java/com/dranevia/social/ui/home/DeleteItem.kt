/*
 * Displays the word "Delete" in the default color, unlike the tinted DeleteTextButton.
 */
package com.dranevia.social.ui.home

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun DeleteItem() = Text("Delete")
