/*
 * Records a share of the post through Ops; runCatching swallows any failure, so callers never see
 * it.
 */
package com.dranevia.social.ui.shorts

import com.dranevia.social.data.Ops
import com.dranevia.social.data.Post

class SharePostCoroutine(
    private val post: Post
) {
    suspend fun invoke() {
        runCatching { Ops.shared(this.post) }
    }
}
