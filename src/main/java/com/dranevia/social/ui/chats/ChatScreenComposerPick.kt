/*
 * Sends a file returned from the picker, as a reply when replyTo is set, then clears the shared
 * busy flag and the pending reply whether or not the send succeeded.
 */
package com.dranevia.social.ui.chats

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Chat
import com.dranevia.social.data.ChatsData
import com.dranevia.social.data.Message
import com.dranevia.social.ui.common.toast

/** Launched when the picker comes back: sends the picked file, then clears the busy state
 *  and the reply. */
internal class ChatScreenComposerPick(
   private val onClearReply: () -> Unit,
   private val ctx: Context,
   private val chat: Chat,
   private val uri: Uri,
   private val isVideo: Boolean,
   private val replyTo: Message?,
   private val busy: MutableState<Boolean>,
) {
   suspend fun run() {
      try {
            ChatsData.sendPicked(ctx, chat.id, uri, isVideo, replyTo?.id);
         } catch (e: Throwable) {
            ctx.toast("Couldn't prepare that file: ${e.message}");
         }
         // Runs after a success and after a caught error alike, so the cleanup is not skipped when
         // sending fails.
         busy.value = false;
         onClearReply();
   }

}
