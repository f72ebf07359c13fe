/*
 * Shows the filled Close icon with "Close" as its accessibility description. The white tint
 * replaces the default content-color tint.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun RemixCloseIcon() { Icon(Icons.Filled.Close, "Close", tint = Color.White) }
