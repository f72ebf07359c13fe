/*
 * Click handler that pushes the post's detail screen, keyed by its id, onto Nav.
 */
package com.dranevia.social.ui.profile

import com.dranevia.social.data.Post
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen

class OpenPostDetail(private val post: Post) : () -> Unit {
    override fun invoke() {
        Nav.push(Screen.PostDetail(post.id))
    }
}
