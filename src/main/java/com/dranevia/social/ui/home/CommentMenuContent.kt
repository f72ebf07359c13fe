/*
 * Builds the dropdown entries for one comment, choosing which actions appear from the comment's
 * state and the viewer's relation to it. Every entry calls onClose first so the menu dismisses.
 * Copy and pin then act directly. Edit, delete, report and remove instead pass a key such as
 * "edit" or "remove" to onDialog for the caller to handle. Pinning runs in the supplied coroutine
 * scope and shows a toast on failure. Moderation entries appear when either Session.isMod() or the
 * shared cmodDelegate flag is true.
 */
package com.dranevia.social.ui.home

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Comment
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Post
import com.dranevia.social.data.Session
import com.dranevia.social.ui.common.copy
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.engage.U2SocialCommentMenuItems
import com.dranevia.social.ui.u3social.PowerCommentMenuItems
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class CommentMenuContent(
    private val comment: Comment,
    private val onClose: () -> Unit,
    private val ctx: Context,
    private val me: String?,
    private val onDialog: (String) -> Unit,
    private val post: Post,
    private val scope: CoroutineScope,
    private val cmodDelegate: MutableState<Boolean>,
) : (ColumnScope, Composer?, Int) -> Unit {
    override fun invoke(p1: ColumnScope, p2: Composer?, p3: Int) {
        // A deleted comment gets no copy entry.
        if (!comment.deleted) {
            DropdownMenuItem(
                text = ComposableSingletonsCommentsKt.lambda_14,
                onClick = copyAction(onClose, ctx, comment),
                composer = p2,
                changed = 6,
                mask = 508,
            )
        }
        // Plain equality, so a null me matches only a null authorId.
        val my = (comment.authorId == me)
        if (my && !comment.deleted) {
            DropdownMenuItem(
                text = ComposableSingletonsCommentsKt.lambda_15,
                onClick = {
                    onClose()
                    onDialog("edit")
                },
                composer = p2,
                changed = 6,
                mask = 508,
            )
            DropdownMenuItem(
                text = ComposableSingletonsCommentsKt.lambda_16,
                onClick = {
                    onClose()
                    onDialog("delete")
                },
                composer = p2,
                changed = 6,
                mask = 508,
            )
        }
        // The post's author may pin top-level comments only
        if (post.authorId == me && comment.parentId == null) {
            // The new value is the inverse of the current pinned flag, so the same entry both pins
            // and unpins. PinMenuLabel shows the matching text.
            val onPin = {
                onClose()
                scope.launch {
                    // runCatching turns any exception from pinComment into a Result, so the
                    // failure is shown to the user instead of propagating out of the launched
                    // coroutine.
                    val r = runCatching {
                        Ops.pinComment(post.id, comment, !comment.pinned)
                        Unit
                    }
                    val err = r.exceptionOrNull()
                    if (err != null) {
                        // Falls back to a fixed message when the exception carries none.
                        toast(ctx, err.message ?: "Couldn't pin")
                    }
                }
                Unit
            }
            DropdownMenuItem(
                text = PinMenuLabel(comment),
                onClick = onPin,
                composer = p2,
                changed = 6,
                mask = 508,
            )
        }
        // These two calls add entries for every comment, whatever its author, deleted or pinned
        // state.
        U2SocialCommentMenuItems(post, comment, onClose, p2, 0)
        PowerCommentMenuItems(comment.id, onClose, p2, 0)
        // Reporting is offered exactly when the edit and delete ownership check fails, whether or
        // not the comment is deleted.
        if (comment.authorId != me) {
            DropdownMenuItem(
                text = ComposableSingletonsCommentsKt.lambda_17,
                onClick = {
                    onClose()
                    onDialog("report")
                },
                composer = p2,
                changed = 6,
                mask = 508,
            )
        }
        // The remove entry needs moderator rights from either source, and it is hidden once the
        // comment is already removed.
        if (Session.isMod() || cmodDelegate.value) {
            if (!comment.removed) {
                DropdownMenuItem(
                    text = ComposableSingletonsCommentsKt.lambda_18,
                    onClick = {
                        onClose()
                        onDialog("remove")
                    },
                    composer = p2,
                    changed = 6,
                    mask = 508,
                )
            }
        }
    }

    companion object {
        /**
         * Each call builds a new lambda that captures the given comment, so the text copied is the
         * one from when the menu was composed.
         */
        private fun copyAction(onClose: () -> Unit, ctx: Context, comment: Comment): () -> Unit {
            return {
                onClose()
                copy(ctx, comment.text)
            }
        }
    }
}
