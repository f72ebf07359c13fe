/*
 * Supplies the fixed heading text asking whether to delete a comment.
 */
package com.dranevia.social.ui.home

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun DeleteCommentTitle() = Text("Delete comment?")
