/*
 * Passes a fixed title and hint text to the shared EmptyState composable.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.Composable
import com.dranevia.social.ui.common.EmptyState

@Composable
fun PagesNothingYetItem() { EmptyState("Nothing yet", "Open the short, tap Remix and make the first one.") }
