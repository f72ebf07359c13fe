/*
 * Opens a message's attached file after a card tap, passing its media, name and MIME type to the
 * data layer, then clears the shared busy flag.
 */
package com.dranevia.social.ui.chats

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.ChatsData
import com.dranevia.social.data.Media
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast

/** File-card tap: opens the attached file. */
internal class ChatScreenFileCard(
   private val ctx: Context,
   private val media: Media,
   private val name: String,
   private val mime: String,
   private val busy: MutableState<Boolean>,
) {
   suspend fun run() {
      try {
            ChatsData.openFile(ctx, media, name, mime);
         } catch (e: Throwable) {
            // The error is shown as a toast through friendly, and the busy flag below is still
            // cleared.
            ctx.toast(friendly(e));
         }
         busy.value = false;
   }
}
