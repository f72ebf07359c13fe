/*
 * Builds the load-earlier list item for id, using the last visible message's createdAt; last()
 * throws on an empty list.
 */
package com.dranevia.social.ui.chats

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dranevia.social.data.Message
import com.dranevia.social.ui.u4fixes.report.LoadEarlierRow

fun LoadEarlierItem(id: String, visible: List<Message>): @Composable LazyItemScope.() -> Unit = {
        LoadEarlierRow(id, visible.last().createdAt)
    }
