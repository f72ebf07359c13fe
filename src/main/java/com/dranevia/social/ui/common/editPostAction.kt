/*
 * Forwards the edited text, title and body for a post to Ops.editPost; a null one is left as it is.
 */
package com.dranevia.social.ui.common

import com.dranevia.social.data.Ops
import com.dranevia.social.data.Post

internal suspend fun editPostAction(post: Post, t: String?, title: String?, body: String?) {
    Ops.editPost(post, t, title, body)
}
