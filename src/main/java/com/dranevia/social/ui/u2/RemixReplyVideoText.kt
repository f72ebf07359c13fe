/*
 * Emits one Material Text with a fixed label and default styling.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun RemixReplyVideoText() { Text("Reply with a video") }
