/*
 * Renders a conversation's messages. It builds an id-to-member map from the conversation's
 * memberUsers and shows an empty state when there are no messages. Otherwise it fills a lazy
 * column anchored at the bottom. The list is reversed before it reaches the key, type and row
 * adapters, so with reverseLayout the last message sits at the bottom and earlier ones stack
 * upward.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dranevia.social.data.map
import com.dranevia.social.data.str
import com.dranevia.social.ui.common.EmptyState

object ComposableSingletonsU2DevBoardKt9 {
    // Receives the conversation and its messages.
    val content: @Composable (Pair<Map<String, Any?>?, List<Map<String, Any?>>>?) -> Unit = { data ->
        val (conv, list) = data ?: Pair(null, emptyList())
        val members = conv?.get("memberUsers") as? List<*> ?: emptyList<Any?>()
        val people = members.map { map(it) }.associateBy { str(it["id"]) }
        if (list.isEmpty()) {
            EmptyState("Quiet in here", "No messages yet.")
        } else {
            LazyColumn(Modifier.fillMaxSize(), reverseLayout = true) {
                messageItems(list, people, this)
            }
        }
    }

    private fun messageItems(
        list: List<Map<String, Any?>>,
        people: Map<String?, Map<String, Any?>>,
        scope: LazyListScope,
    ) {
        // asReversed is a view rather than a copy, so with 3 messages row 0 shows list[2] and row
        // 2 shows list[0].
        val reversed = list.asReversed()
        scope.items(
            reversed.size,
            ComposableSingletonsU2DevBoardKt9Items2(::messageKey, reversed),
            ComposableSingletonsU2DevBoardKt9Items3(ComposableSingletonsU2DevBoardKt9Items1, reversed),
            ComposableSingletonsU2DevBoardKt9Items4(reversed, people).content,
        )
    }

    private fun messageKey(it: Map<String, Any?>): Any {
        // Keying rows by message id lets a row keep its state when new messages shift indexes.
        return str(it["id"]) ?: ""
    }
}
