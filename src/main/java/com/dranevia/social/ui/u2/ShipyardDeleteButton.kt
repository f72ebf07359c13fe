/*
 * Renders a delete icon whose tap deletes a changelog entry through DevApi, then stores the result
 * in f or toasts the error.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.friendly
import com.dranevia.social.data.str
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.engage.DevApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ShipyardDeleteButton(
    scope: CoroutineScope,
    id: String,
    c: Map<String, Any?>,
    ctx: Context,
    f: MutableState<Map<String, Any?>?>,
) {
    IconButton(onClick = {
        scope.launch {
            // Any exception from the call is caught here and shown as a toast, leaving f
            // unchanged.
            runCatching {
                // If str gives null, rid becomes an empty string.
                val rid = str(c["id"]).orEmpty()
                DevApi.deleteChangelog(id, rid)
            }.onSuccess { f.value = it }
                .onFailure { toast(ctx, it.friendly()) }
        }
    }) { Icon(Icons.Outlined.Delete, "Delete entry") }
}
