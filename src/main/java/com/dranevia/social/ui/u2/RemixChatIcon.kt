/*
 * Shows the filled Chat icon. The null content description makes accessibility services skip it as
 * decorative.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Chat
import androidx.compose.runtime.Composable

@Composable
fun RemixChatIcon() { Icon(Icons.Filled.Chat, contentDescription = null) }
