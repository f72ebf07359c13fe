/*
 * Deletes a chest by name through VideoApi, then shows the returned chest list and a toast.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.engage.ChestInfo
import com.dranevia.social.ui.engage.VideoApi

suspend fun chestDeleteAction(chest: ChestInfo, context: Context, listState: MutableState<List<ChestInfo>?>) {
    runCatching { VideoApi.deleteChest(chest.name) }
        .onSuccess { list ->
            listState.value = list
            // Shown only after the list update succeeds.
            toast(context, "Chest deleted — its posts stay in Saved")
        }
        .onFailure {
            toast(context, "Couldn't delete chest, please try again")
        }
}
