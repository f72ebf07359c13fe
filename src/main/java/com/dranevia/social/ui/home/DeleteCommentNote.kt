/*
 * States in one line that replies remain after a comment is deleted.
 */
package com.dranevia.social.ui.home

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun DeleteCommentNote() = Text("Replies stay; your comment shows as [deleted].")
