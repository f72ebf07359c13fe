/*
 * Fetches the next page of the current board, sorted "new", starting from cursor. It appends that
 * page to the posts already held and stores the returned cursor for the next call. On failure it
 * shows a friendly toast and changes no state.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast

internal class ReloadPostsJob(
    private val cursor: String?,
    private val boardState: MutableState<String>,
    private val postsState: MutableState<List<DiscPost>?>,
    private val cursorState: MutableState<String?>,
    private val ctx: Context,
) {
    suspend fun run() {
        runCatching { SiteApi.board(boardState.value, "new", cursor) }
            .onSuccess { page ->
                postsState.value = postsState.value.orEmpty() + page.first
                cursorState.value = page.second
            }
            .onFailure { toast(ctx, friendly(it)) }
    }
}
