/*
 * Passes a fixed title and subtitle to the shared EmptyState composable.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.Composable
import com.dranevia.social.ui.common.EmptyState

@Composable
fun PagesNoShortsYetItem() { EmptyState("No shorts yet", "Be the first to use it.") }
