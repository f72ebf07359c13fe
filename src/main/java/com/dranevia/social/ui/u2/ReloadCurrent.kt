/*
 * Any error thrown by currentItem becomes a toast instead of being rethrown. Only a successful
 * call increments reload, so code that reads that state sees a new value.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.runtime.MutableIntState
import com.dranevia.social.data.Post
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.engage.VideoApi

// Calls currentItem for the post; on success bumps the reload counter, on failure shows a toast.
internal suspend fun reloadCurrent(id: String, post: Post, reload: MutableIntState, ctx: Context) {
    runCatching { VideoApi.currentItem(id, post.id, false) }
        .onSuccess { reload.intValue += 1 }
        .onFailure { ctx.toast(friendly(it)) }
}
