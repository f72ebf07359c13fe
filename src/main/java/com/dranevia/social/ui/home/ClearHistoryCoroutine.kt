/*
 * Builds the suspend block launched once clearing is confirmed: it tries History.clear(), then
 * increments reload to trigger a refresh and shows a Cleared toast.
 */
package com.dranevia.social.ui.home

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.History
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.CoroutineScope

internal fun ClearHistoryCoroutine(
    context: Context,
    reload: MutableState<Int>
): suspend CoroutineScope.() -> Unit = {
    // A failed clear is ignored; the list is reloaded either way.
    runCatching { History.clear() }
    reload.value += 1
    toast(context, "Cleared")
}
