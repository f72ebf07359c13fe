/*
 * Labels the reply-lock menu item with the opposite of the post's locked state.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.engage.DiscPost

@Composable
internal fun LockRepliesContent(post: DiscPost) {
    Text(if (post.locked) "Unlock replies" else "Lock replies")
}
