/*
 * Renders the two items of the repost dropdown, and each one first closes the menu by setting menu
 * to false. The first item flips the cached repost flag at once and launches repostJob in the
 * given scope. The second opens the composer, quoting this post. The caller must pass on as the
 * current repost state, because both the optimistic flip and repostJob's rollback are derived from
 * it.
 */
package com.dranevia.social.ui.common

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.FormatQuote
import androidx.compose.material.icons.rounded.Repeat
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Post
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The ↻ menu's two entries — plain repost, and Quote. */
@Composable
internal fun ColumnScope.RepostMenu(
    post: Post,
    on: Boolean,
    scope: CoroutineScope,
    ctx: Context,
    menu: MutableState<Boolean>,
) {
    // With on true, the cache is set to false and Ops.repost is asked for false.
    DropdownMenuItem(
        text = { RepostLabel(on) },
        leadingIcon = {
            Icon(
                Icons.Rounded.Repeat, null,
                Modifier.size(22.dp), tint = MutedInk,
            )
        },
        onClick = {
            menu.value = false
            // Flip optimistically; repostJob rolls it back if the write fails.
            VoteCache.INSTANCE.reposted[post.id] = !on
            scope.launch { repostJob(post, on, ctx) }
        },
    )
    DropdownMenuItem(
        text = { Text("Quote") },
        leadingIcon = {
            Icon(
                Icons.Rounded.FormatQuote, null,
                Modifier.size(22.dp), tint = MutedInk,
            )
        },
        onClick = {
            menu.value = false
            Nav.push(Screen.Composer(quoteOf = post.id))
        },
    )
}
