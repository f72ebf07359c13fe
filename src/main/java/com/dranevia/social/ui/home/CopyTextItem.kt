/*
 * Displays the fixed "Copy text" label with the default text style.
 */
package com.dranevia.social.ui.home

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun CopyTextItem() = Text("Copy text")
