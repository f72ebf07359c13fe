/*
 * Posts a bulletin from the composer state. A tap sets busy, then a coroutine passes each picture
 * to uploadPicture under one new id and calls createBulletin. On success it bumps
 * BulletinBus.version, shows a toast and pops navigation. On failure it clears busy and shows the
 * error message.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dranevia.social.data.Ops
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun RowScope.BulletinComposerSendButton(
    scope: CoroutineScope,
    context: Context,
    canPost: Boolean,
    busy: MutableState<Boolean>,
    pics: SnapshotStateList<Uri>,
    opts: SnapshotStateList<String>,
    text: MutableState<String>,
    poll: MutableState<Boolean>,
    hours: MutableIntState,
) {
    // On success busy is left true, because the screen is popped.
    TextButton(onClick = {
        busy.value = true
        scope.launch {
            // Any exception, including one thrown during an upload, ends up in onFailure.
            runCatching {
                val id = Ops.newId()
                val media = pics.map { uploadPicture(context, it, id) }
                val body = text.value.trim()
                // With poll on, [" A ", "", " "] becomes ["A"]; with poll off, null is sent
                // instead of a list.
                val o = if (poll.value) opts.map { it.trim() }.filter { it.isNotEmpty() } else null
                SocialApi.createBulletin(id, body, media, o, hours.intValue)
            }.onSuccess { BulletinBus.version++; context.toast("Posted"); Nav.pop() }
             .onFailure { busy.value = false; context.toast(it.message ?: "Couldn't post") }
        }
    }, enabled = canPost) { Text(if (busy.value) "Posting…" else "Post") }
}
