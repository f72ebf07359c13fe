/*
 * Creates a current from name and the optional vis through VideoApi, then bumps the shared reload
 * counter so anything keyed on it can react. Any failure is shown as a friendly toast instead of
 * being thrown.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.runtime.MutableIntState
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.engage.VideoApi

class CurrentReloadAction(
    private val name: String,
    private val vis: String,
    private val reloadCount: MutableIntState,
    private val ctx: Context,
) : Any() {
    suspend fun invoke() {
        runCatching {
            VideoApi.createCurrent(name, vis)
        }.onSuccess {
            reloadCount.intValue = reloadCount.intValue + 1
        }.onFailure { ex ->
            toast(ctx, friendly(ex))
        }
    }
}
