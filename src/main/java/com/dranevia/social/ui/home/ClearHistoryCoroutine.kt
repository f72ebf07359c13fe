/*
 * Builds the suspend block launched once clearing is confirmed: it tries History.clear(), then
 * increments reload to trigger a refresh and shows a toast telling whether the history was cleared.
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
    // A failed clear is reported to the user; the list is reloaded either way.
    val result = runCatching { History.clear() }
    reload.value += 1
    if (result.isSuccess) toast(context, "Cleared") else toast(context, "Could not clear history")
}
