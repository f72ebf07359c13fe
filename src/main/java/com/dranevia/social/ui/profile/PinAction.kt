/*
 * Click handler that rewrites a community's pinned list from a coroutine and shows a toast only on
 * failure.
 */
package com.dranevia.social.ui.profile

import android.content.Context
import com.dranevia.social.data.Community
import com.dranevia.social.data.Kicks
import com.dranevia.social.data.Post
import com.dranevia.social.data.ProfileData
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Toggles the post in the community's pinned list, keeping at most three pins.
class PinAction(
    private val scope: CoroutineScope,
    private val community: Community,
    private val isPinned: Boolean,
    private val post: Post,
    private val ctx: Context,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            runCatching {
                // isPinned and community are captured at construction, so the toggle follows the
                // state when this handler was built, not any later list.
                val next = if (isPinned) {
                    community.pinned - post.id
                } else {
                    (community.pinned + post.id).takeLast(3)
                }
                // Only the pinned field is sent; the Pool's flow then fetches it again, so the
                // row's Pin/Unpin follows the new list.
                ProfileData.updateCommunity(
                    community.id,
                    mapOf("pinned" to next),
                )
                Kicks.kick("community:${community.id}")
            }.onFailure {
                toast(ctx, it.message ?: "Couldn't pin")
            }
        }
    }
}
