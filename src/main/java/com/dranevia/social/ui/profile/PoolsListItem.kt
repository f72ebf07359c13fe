/*
 * Lazy list item that renders PoolsList for the given user id and isMe flag.
 */
package com.dranevia.social.ui.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class PoolsListItem(private val id: String, private val isMe: Boolean) {
    @Composable
    fun LazyItemScope.Content() { PoolsList(id, isMe) }
}
