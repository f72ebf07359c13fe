/*
 * Emits one Material Text whose fixed label ends in an ellipsis character.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun PagesAskAnythingText() { Text("Ask me anything about…") }
