/*
 * Draws the comment upvote icon at 18dp, tinted with the accent colour only when the vote equals
 * 1.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
private fun CommentItemUpvoteIcon(vote: Int, accent: Color): Unit {
    Icon(s1.c_2.g(), "Upvote", Modifier.size(18.dp),
        tint = if (vote == 1) accent else MaterialTheme.colorScheme.onSurfaceVariant)
}
