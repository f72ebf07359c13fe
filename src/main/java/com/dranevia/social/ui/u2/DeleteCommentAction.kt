/*
 * Click handler that deletes one bulletin comment. On success it bumps the reload counter so the
 * list refetches; on failure it shows the error as a toast.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.runtime.MutableIntState
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.dranevia.social.ui.engage.BComment
import com.dranevia.social.ui.engage.SocialApi

internal class DeleteCommentAction(private val scope: CoroutineScope, private val comment: BComment, private val reload: MutableIntState, private val ctx: Context) : Function0<Unit> {
    override fun invoke() {
        // invoke returns at once, and the delete finishes later inside scope, ending if scope is
        // cancelled.
        scope.launch {
            try {
                SocialApi.deleteBulletinComment(comment.id)
                reload.intValue++
            } catch (e: Throwable) {
                ctx.toast(e.message ?: "Couldn't delete")
            }
        }

        return Unit
    }

}
