/*
 * Sends one post's membership change for a current to VideoApi; the set was already flipped
 * beforehand, so only failure touches state.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast

suspend fun currentToggleAction(
    info: CurrentInfo, postId: String, on: Boolean,
    context: Context, inSetState: MutableState<Set<String>>,
) {
    // Example: if on is true and this fails, info.id is removed from the set again.
    runCatching { VideoApi.currentItem(info.id, postId, on) }
        .onFailure {
            // Undo the optimistic toggle when the request fails
            inSetState.value = if (on) inSetState.value - info.id else inSetState.value + info.id
            toast(context, friendly(it))
        }
}
