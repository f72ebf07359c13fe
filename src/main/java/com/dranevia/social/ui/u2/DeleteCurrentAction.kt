/*
 * Deletes the Current with the given id when run as a suspend callback. On success it shows a
 * toast and pops navigation. On failure it only shows a toast with the error's friendly text.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.engage.VideoApi

internal class DeleteCurrentAction(private val id: String, private val ctx: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(cs: CoroutineScope) {
        val r = runCatching {
            VideoApi.deleteCurrent(id)
        }
        r.onSuccess {
            toast(ctx,"Current deleted")
            Nav.pop()
        }
        r.onFailure {
            toast(ctx,it.friendly())
        }
    }
}
