/*
 * Renames a chest through VideoApi, replacing the shown list with the returned one on success or
 * toasting a readable error on failure.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.engage.ChestInfo
import com.dranevia.social.ui.engage.VideoApi

suspend fun chestRenameAction(chest: ChestInfo, newName: String, context: Context, listState: MutableState<List<ChestInfo>?>) {
    runCatching { VideoApi.renameChest(chest.name, newName) }
        .onSuccess { listState.value = it }
        .onFailure { toast(context, friendly(it)) }
}
