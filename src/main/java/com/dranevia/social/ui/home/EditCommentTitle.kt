/*
 * Supplies the fixed "Edit comment" heading text with default typography.
 */
package com.dranevia.social.ui.home

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun EditCommentTitle() = Text("Edit comment")
