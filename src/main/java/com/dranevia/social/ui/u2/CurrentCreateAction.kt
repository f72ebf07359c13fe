/*
 * Creates a private current holding one post, then updates the current list, membership set and
 * name field; failures only show a toast.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast

suspend fun currentCreateAction(
    name: String, postId: String, context: Context,
    allState: MutableState<List<CurrentInfo>?>,
    inSetState: MutableState<Set<String>>,
    newNameState: MutableState<String>,
) {
    runCatching { VideoApi.createCurrent(name, "private", listOf(postId)) }
        .onSuccess { info ->
            allState.value = listOf(info) + (allState.value ?: emptyList())
            inSetState.value = inSetState.value + info.id
            newNameState.value = ""
        }
        .onFailure { toast(context, friendly(it)) }
}
