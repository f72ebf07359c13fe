/*
 * Fills a lazy-list item with the shared EmptyState, passing a title and a prompt to start
 * commenting.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.common.EmptyState

@Composable
private fun LazyItemScope.NoCommentsItem() =
  EmptyState("No comments yet", "Start the conversation.")
