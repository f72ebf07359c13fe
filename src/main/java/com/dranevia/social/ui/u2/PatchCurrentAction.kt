/*
 * Sends a name and visibility update for one Current as a suspend callback. On success it bumps
 * the shared reload counter, and on failure it only shows a toast with the error's friendly text.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.engage.VideoApi

internal class PatchCurrentAction(
    private val id: String,
    private val name: String,
    private val visibility: String,
    private val reloadDelegate: MutableIntState,
    private val ctx: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(cs: CoroutineScope) {
        val r = runCatching {
            VideoApi.patchCurrent(id, mapOf("name" to name, "visibility" to visibility))
        }
        r.onSuccess {
            // The counter is incremented rather than set, so every success produces a new value.
            reloadDelegate.intValue += 1
        }
        r.onFailure {
            toast(ctx, it.friendly())
        }
    }
}
