/*
 * Renders three share-menu entries, and each one first closes the menu by setting menu to false.
 * The first opens the system chooser with the post's link as plain text, then records the share
 * through shareJob. The second goes to a new-chat screen that carries the post id. The third
 * copies the same link with copy.
 */
package com.dranevia.social.ui.common

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Send
import androidx.compose.material.icons.rounded.Link
import androidx.compose.material.icons.rounded.Share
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

/** The ↗ menu — the system share sheet, then send-to-chat and copy-link. */
@Composable
internal fun ColumnScope.ShareMenu(
    post: Post,
    ctx: Context,
    scope: CoroutineScope,
    menu: MutableState<Boolean>,
) {
    DropdownMenuItem(
        text = { Text("Share via…") },
        leadingIcon = {
            Icon(
                Icons.Rounded.Share, null,
                Modifier.size(22.dp), tint = MutedInk,
            )
        },
        onClick = {
            menu.value = false
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, shareLink(post.id))
            ctx.startActivity(Intent.createChooser(intent, "Share post"))
            scope.launch { shareJob(post) }
        },
    )
    DropdownMenuItem(
        text = { Text("Send to a friend") },
        leadingIcon = {
            Icon(
                Icons.AutoMirrored.Rounded.Send, null,
                Modifier.size(22.dp), tint = MutedInk,
            )
        },
        onClick = {
            menu.value = false
            Nav.push(Screen.NewChat(sharePost = post.id))
        },
    )
    DropdownMenuItem(
        text = { Text("Copy link") },
        leadingIcon = {
            Icon(
                Icons.Rounded.Link, null,
                Modifier.size(22.dp), tint = MutedInk,
            )
        },
        onClick = {
            menu.value = false
            copy(ctx, shareLink(post.id))
        },
    )
}
