/*
 * Builds the items of a post's overflow menu, choosing which appear from the mine flag, the
 * Session role checks and the comment-moderator state. Every item closes the menu before it acts.
 * An item either sets the shared dialog key for the caller to render, launches a suspending Posts
 * or Interests call through runAction, or acts at once (copy link, mute). Toggle items read the
 * post's current flag for both the label and the new value, so the new label only shows once a
 * fresh Post is passed in.
 */
package com.dranevia.social.ui.common

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Interests
import com.dranevia.social.data.Post
import com.dranevia.social.data.Session
import com.dranevia.social.data.SettingsStore
import com.dranevia.social.ui.engage.U2VideoMenuItems
import com.dranevia.social.ui.engage.u2NotInterested
import com.dranevia.social.ui.u3social.effect.RippleEffectMenuItem
import com.dranevia.social.ui.u3social.PowerPostMenuItems
import kotlinx.coroutines.CoroutineScope

/**
 * The ⋯-menu body of a post.
 *
 * Caller provides: ctx, post, mine-flag, scope, the menu-state Boolean
 * (closes after each item), the dialog key (the caller renders the
 * edit/visibility/delete/report/block/remove dialog it names), the
 * comment-moderator flag, and [runAction], which runs a suspending
 * action in the scope and reports the given message.
 */
@Composable
internal fun ColumnScope.PostMenuContent(
    ctx: Context,
    post: Post,
    mine: Boolean,
    scope: CoroutineScope,
    menu: MutableState<Boolean>,
    dialog: MutableState<String?>,
    cmod: MutableState<Boolean>,
    runAction: (CoroutineScope, Context, String, suspend () -> Unit) -> Unit,
) {
    // Holds one key at a time, so opening a dialog replaces any other dialog key that is still
    // set.
    fun openDialog(key: String) { dialog.value = key }

    MenuItem(menu, "Copy link") { copyLink(ctx, post) }
    if (mine) {
        MenuItem(menu, "Edit") { openDialog("edit") }
        MenuItem(menu, "Change who can see this") { openDialog("visibility") }
        // Label reflects the current state so the author can flip it back.
        MenuItem(menu, if (post.hideCounts) "Show like counts" else "Hide like counts") {
            // Sends the inverse of the current flag: with hideCounts true, this calls
            // setHideCounts(id, false).
            runAction(scope, ctx, "Updated") { hideCountsAction(post) }
        }
        MenuItem(menu, "Delete") { openDialog("delete") }
    } else {
        MenuItem(menu, "Not interested") {
            runAction(scope, ctx, "We'll show you less like this") {
                Interests.notInterested(post.tags)
                post.u2NotInterested()
            }
        }
        MenuItem(menu, "Report") { openDialog("report") }
        MenuItem(menu, "Mute @${post.author.username}") { muteAuthor(ctx, post) }
        MenuItem(menu, "Block @${post.author.username}") { openDialog("block") }
    }
    // Shown to anyone Session treats as a moderator, and also to comment moderators through cmod.
    if (Session.isMod || cmod.value) {
        HorizontalDivider()
        // Only one of Restore or Remove appears, chosen by the post's current removed flag.
        if (post.removed) {
            MenuItem(menu, "Restore post") {
                runAction(scope, ctx, "Restored") { modRestorePostAction(post) }
            }
        } else {
            MenuItem(menu, "Remove post…") { openDialog("remove") }
        }
        MenuItem(menu, if (post.locked) "Unlock comments" else "Lock comments") {
            runAction(scope, ctx, "Updated") { lockPostAction(post) }
        }
    }
    // These items build their own entries, so they get a callback that closes the menu instead of
    // going through MenuItem.
    U2VideoMenuItems(post) { menu.value = false }
    RippleEffectMenuItem(post) { menu.value = false }
    PowerPostMenuItems(post) { menu.value = false }
    if (Session.isAdmin) {
        MenuItem(menu, if (post.feat) "Unfeature" else "Feature app-wide") {
            runAction(scope, ctx, "Updated") { featPostAction(post) }
        }
    }
    // Uses the same "delete" key as the author's Delete. The !mine check keeps an owner from
    // seeing two delete items on their own post.
    if (Session.isOwner && !mine) {
        MenuItem(menu, "Delete permanently (owner)") { openDialog("delete") }
    }
}

@Composable
private fun MenuItem(menu: MutableState<Boolean>, label: String, action: () -> Unit) {
    // Every click goes through close, so the menu is already dismissed when the action runs.
    DropdownMenuItem(text = { Text(label) }, onClick = { close(menu, action) })
}

// Closes the menu, then runs the item's action.
private fun close(menu: MutableState<Boolean>, action: () -> Unit) { menu.value = false; action() }

private fun copyLink(ctx: Context, post: Post) {
    copy(ctx, shareLink(post.id))
}

private fun muteAuthor(ctx: Context, post: Post) {
    // Appends the author and removes duplicates, so muting twice keeps one entry: [a, b] plus a
    // gives [a, b].
    SettingsStore.update { s ->
        s.copy(privacy = s.privacy.copy(mutedUsers = (s.privacy.mutedUsers + post.authorId).distinct()))
    }
    toast(ctx, "Muted @${post.author.username}")
}
