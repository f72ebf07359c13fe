/*
 * Shows the delete option label in the delete color. The text is "Delete" when the post's authorId
 * equals me, and the owner-flagged wording otherwise.
 */
package com.dranevia.social.ui.shorts

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dranevia.social.data.Post
import com.dranevia.social.ui.theme.deleteColor

class `DeleteLabel`(
    private val post: Post,
    private val me: String
) {
    @Composable
    fun Content() {
        val post = this.post
        val me = this.me
        Text(if (post.authorId == me) "Delete" else "Delete permanently (owner)", color = deleteColor())
    }
}
