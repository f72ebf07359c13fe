/*
 * Only stores the post in the removing state; whatever observes that state acts on it.
 */
package com.dranevia.social.ui.profile

import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Post

class RemoveAction(
    private val post: Post,
    private val removing: MutableState<Post?>,
) : () -> Unit {
    override fun invoke() {
        removing.value = post
    }
}
