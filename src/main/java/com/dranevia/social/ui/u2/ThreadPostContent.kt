/*
 * Draws a moderation thread: the top post through ModPost, then each loaded reply indented 20dp
 * below it, then a note on how many replies were not loaded. Every ModPost gets the same scope,
 * context and refresh. Every ban callback writes the chosen name into banFor, so one ban state
 * serves the whole thread.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

internal class ThreadPostContent(
    private val post: DiscPost,
    private val scope: CoroutineScope,
    private val ctx: Context,
    private val refresh: () -> Unit,
    private val banFor: MutableState<String?>,
) {
    @Composable
    operator fun invoke() {
        ModPost(
            p = post,
            scope = scope,
            ctx = ctx,
            refresh = refresh,
            onBan = { banFor.value = it },
        )
        // Only the replies held in post.replies are drawn, and only one level deep, because a
        // reply's own replies are never walked.
        post.replies.forEach { reply ->
            Column(modifier = Modifier.padding(start = 20.dp, top = 6.dp)) {
                ModPost(
                    p = reply,
                    scope = scope,
                    ctx = ctx,
                    refresh = refresh,
                    onBan = { banFor.value = it },
                )
            }
        }
        // Shows the gap between the reply count and the loaded replies: replyCount 7 with 3 loaded
        // gives "+ 4 more replies on the website". Nothing is shown when the two are equal or the
        // count is smaller.
        if (post.replyCount > post.replies.size) {
            Text(
                "+ ${post.replyCount - post.replies.size} more " + "replies on the website",
                modifier = Modifier.padding(start = 20.dp, top = 4.dp),
                style = MaterialTheme.typography.o,
                color = MaterialTheme.colorScheme.s,
            )
        }
    }
}
