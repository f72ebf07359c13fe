/*
 * Renders one row of the threaded list through CommentItem. Its three callbacks write back to
 * state shared across the thread: the collapsed map keyed by comment id, the reply target and the
 * focused root id.
 */
package com.dranevia.social.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Comment
import com.dranevia.social.data.Post
import com.dranevia.social.ui.common.CommentItem

internal class ThreadedCommentsBody(
    private val post: Post,
    private val focus: String,
    private val collapsed: MutableMap<String, Boolean>,
    private val replyTo: MutableState<Comment?>,
    private val root: MutableState<String?>,
) {
    @Composable
    operator fun invoke(row: Row2) {
        // Only the row whose comment id equals focus is accented.
        val focused = (row.c.id == focus)
        val toggle = { toggleCollapsed(collapsed, row) }
        val reply = { setReplyTarget(row, replyTo) }
        val focusRoot = { selectRoot(row, root) }
        CommentItem(
            post = post,
            row = row,
            accent = focused,
            onToggleCollapse = toggle,
            onReply = reply,
            onFocusRoot = focusRoot,
        )
    }

    companion object {
        private fun toggleCollapsed(collapsed: MutableMap<String, Boolean>, row: Row2) {
            // A missing entry counts as false, so the first toggle on an id stores true.
            collapsed[row.c.id] = !(collapsed[row.c.id] ?: false)
        }

        private fun setReplyTarget(row: Row2, replyTo: MutableState<Comment?>) {
            // Stores the whole comment, not just its id.
            replyTo.value = row.c
        }

        private fun selectRoot(row: Row2, root: MutableState<String?>) {
            root.value = row.c.id
        }
    }
}
