/*
 * Puts the join or leave call and the joined-data refresh in one block, so a failure in either
 * goes to the same rollback.
 */
package com.dranevia.social.ui.home

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlin.coroutines.cancellation.CancellationException
import com.dranevia.social.data.Community
import com.dranevia.social.data.HomeData
import com.dranevia.social.data.Ops
import com.dranevia.social.ui.common.toast

/** Joins or leaves the pool and refreshes joined data; on failure rolls back joined and shows a toast. */
suspend fun togglePoolJoin(c: Community, on: Boolean, joined: MutableState<Boolean>, context: Context) {
    runCatching {
        Ops.join(c.id, on)
        HomeData.invalidateJoined()
    }.onFailure {
        if (it is CancellationException) throw it
        // Sets joined to the opposite of the request: a failed join (on = true) leaves it false,
        // and a failed leave leaves it true.
        joined.value = !on
        toast(context, it.message ?: "Couldn't join")
    }
}
