/*
 * Ends a pick by its id; success bumps the shared nonce, and failure shows the error's friendly
 * text in a toast.
 */
package com.dranevia.social.ui.engage

import android.content.Context
import androidx.compose.runtime.MutableIntState
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast

internal suspend fun endPickAction(pick: EngPick, nonce: MutableIntState, ctx: Context) {
    val result = runCatching { EngageApi.endPick(pick.id) }
    if (result.isSuccess) nonce.intValue = nonce.intValue + 1
    result.exceptionOrNull()?.let { toast(ctx, it.friendly()) }
}
