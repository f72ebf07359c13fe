/*
 * Fills the empty comment list with the shared EmptyState, passing a title and a prompt to start
 * commenting.
 */
package com.dranevia.social.ui.home

import androidx.compose.runtime.Composable
import com.dranevia.social.ui.common.EmptyState

@Composable
internal fun NoCommentsItem() =
  EmptyState("No comments yet", "Start the conversation.")
