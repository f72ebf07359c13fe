/*
 * Builds the entries of a short's overflow menu. Every entry first closes the menu by setting menu
 * to false. Some then act at once: a feed signal, a clipboard copy or navigation. Others raise the
 * reporting or deleting flag for the caller to act on. Which entries appear depends on whether me
 * equals the post's author id and on Session.isOwner.
 */
package com.dranevia.social.ui.shorts

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Post
import com.dranevia.social.data.Server
import com.dranevia.social.data.Session
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun ColumnScope.ShortPageMenuItems(
    scope: CoroutineScope,
    post: Post,
    context: Context,
    me: String,
    menu: MutableState<Boolean>,
    reporting: MutableState<Boolean>,
    deleting: MutableState<Boolean>,
) {
            // The feed call is launched in scope without waiting, so the toast shows before it
            // finishes and also if it fails.
            DropdownMenuItem(
                text = { Text("See less like this") },
                onClick = {
                    menu.value = false
                    scope.launch { NotInterestedCoroutine(post).invoke() }
                    context.toast("Got it \u2014 you'll see less like this")
                },
            )
            // The copied link is Server.shareUrl followed by /p/ and the post id.
            DropdownMenuItem(
                text = { Text("Copy link") },
                onClick = {
                    menu.value = false
                    context.getSystemService(ClipboardManager::class.java)
                        .setPrimaryClip(ClipData.newPlainText("Ripple", "${Server.shareUrl}/p/${post.id}"))
                    context.toast("Link copied")
                },
            )
            // Report appears only on posts whose author is not me.
            if (post.authorId != me) DropdownMenuItem(
                text = { Text("Report") },
                onClick = { menu.value = false; reporting.value = true },
            )
            // The author sees Delete my post and an owner of someone else's post sees Remove post;
            // both raise the same deleting flag.
            if (post.authorId == me || Session.isOwner) DropdownMenuItem(
                text = { Text(if (post.authorId == me) "Delete my post" else "Remove post") },
                onClick = { menu.value = false; deleting.value = true },
            )
            if (post.communityId != null) DropdownMenuItem(
                text = { Text("Open p/${post.communityId}") },
                onClick = { menu.value = false; Nav.push(Screen.Community(post.communityId)) },
            )
}
