/*
 * Builds the item-content lambda that a lazy list calls with an index to draw one chat message. It
 * reads neighbouring entries of list to decide on a day divider and a sender header, resolves the
 * replied-to message from byId, and draws a MessageRow. The row's callbacks write into the
 * MutableState holders passed in, so the owning screen reacts to menu, reply and video choices.
 */
package com.dranevia.social.ui.chats

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Chat
import com.dranevia.social.data.Message

fun MessageItemContent(
    list: List<Message>, me: String, chat: Chat, canPost: Boolean,
    myLastId: String?, seen: Boolean, settings: State<ChatSettings>,
    byId: Map<String, Message>, searching: MutableState<Boolean>, query: MutableState<String>,
    menuFor: MutableState<Message?>, replyTo: MutableState<Message?>,
    videoUrl: MutableState<String?>,
    ): @Composable LazyItemScope.(Int) -> Unit = { i ->
        val m = list[i]
        val newer = list.getOrNull(i + 1)
        val mine = m.senderId == me
        // a new group starts on a sender change or a gap of more than five minutes.
        val showHeader = newer == null || newer.senderId != m.senderId || (m.createdAt - newer.createdAt) > 5 * 60_000L
        Column {
            // The divider shows when the next entry is missing or its dayOf value differs from
            // m's.
            if (newer == null || dayOf(newer.createdAt) != dayOf(m.createdAt)) DayDivider(m.createdAt)

            val bubble = settings.value.appearance.bubble
            // The reply id is used only when the replyTo map holds a String under "id". A message
            // missing from byId leaves replyMsg null.
            val replyId = (m.replyTo?.get("id") as? String)
            val replyMsg = replyId?.let { byId[it] }
            // Highlight text is passed only while searching; otherwise it is empty.
            val hl = if (searching.value) query.value else ""

            MessageRow(chat, m, mine, showHeader,
                bubble, replyMsg, hl,
                { menuFor.value = m },
                { if (canPost) replyTo.value = m },
                { videoUrl.value = it })

            // The label appears under one message at most: the user's own message whose id equals
            // myLastId, and only when seen is true.
            if (mine && m.id == myLastId && seen)
                Text("Seen",
                    color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall,
                    modifier = Modifier.align(Alignment.End).padding(end = 6.dp, top = 2.dp))
        }
    }
