/*
 * Labels the pin menu item with the opposite of the post's pinned state.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.engage.DiscPost

@Composable
internal fun PinMenuItemContent(post: DiscPost) {
    Text(if (post.pinned) "Unpin" else "Pin to top")
}
