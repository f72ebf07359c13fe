/*
 * Shows the filled Edit icon with a content description that accessibility services read aloud.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable

@Composable
fun PagesRenameSoundIcon() { Icon(Icons.Filled.Edit, "Rename sound") }
