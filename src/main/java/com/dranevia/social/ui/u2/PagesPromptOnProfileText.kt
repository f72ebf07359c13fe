/*
 * Emits a single Material Text with a fixed, unstyled label string.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun PagesPromptOnProfileText() { Text("Prompt on your profile") }
