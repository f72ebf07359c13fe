/*
 * invoke only starts the coroutine and returns at once. The work runs in scope, so it stops if
 * that scope is cancelled before the call finishes.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.runtime.MutableIntState
import com.dranevia.social.data.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Launches reloadCurrent in the given scope.
internal class ReloadCurrentAction(
    private val scope: CoroutineScope,
    private val id: String,
    private val post: Post,
    private val reload: MutableIntState,
    private val ctx: Context,
) : (() -> Unit) {
    override fun invoke() {
        scope.launch { reloadCurrent(id, post, reload, ctx) }
    }
}
