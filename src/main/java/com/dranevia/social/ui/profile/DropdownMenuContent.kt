/*
 * Builds the overflow menu items of a user's profile. Every item first sets more to false to close
 * the menu, then does one of three things: raises a dialog flag owned by the caller, edits
 * settings, or starts a background action. The block and report items only raise the caller's
 * confirmBlock and reporting flags. Close-friend state is flipped locally before its save runs.
 * The Admin entry appears only when Session.isMod() is true.
 */
package com.dranevia.social.ui.profile

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Session
import com.dranevia.social.data.SettingsStore
import com.dranevia.social.data.Stories
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.profile.otherButtonsAct as runAction
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.u3social.PowerProfileMenuItems
import kotlinx.coroutines.CoroutineScope

/**
 * muted is a plain Boolean, so the Mute label follows whatever the caller passes on recomposition,
 * while the other flags are written back into the caller's states.
 */
@Composable
internal fun ColumnScope.DropdownMenuContent(
    ctx: Context,
    link: String,
    u: UserProfile,
    closeFriend: MutableState<Boolean>,
    scope: CoroutineScope,
    muted: Boolean,
    more: MutableState<Boolean>,
    confirmBlock: MutableState<Boolean>,
    reporting: MutableState<Boolean>
) {
    DropdownMenuItem(text = { Text("Share link") }, onClick = { shareLinkAndClose(ctx, more, link) })
    DropdownMenuItem(text = { Text("Copy link") }, onClick = { copyLinkAndClose(ctx, more, link) })
    // Power profile entries; closing the menu on dismiss.
    PowerProfileMenuItems(u.uid) { more.value = false }
    DropdownMenuItem(
        text = { Text(if (closeFriend.value) "Remove from Close Friends" else "Add to Close Friends") },
        onClick = { toggleCloseFriend(more, closeFriend, u, scope, ctx) }
    )
    // The mute list is replaced through copied settings; distinct() stops a uid from being added
    // twice, e.g. [a, b] plus b stays [a, b], and minus drops it when unmuting.
    DropdownMenuItem(
        text = { Text(if (muted) "Unmute" else "Mute") },
        onClick = {
            more.value = false
            val next = !muted
            SettingsStore.update { s ->
                s.copy(privacy = s.privacy.copy(mutedUsers = if (next) (s.privacy.mutedUsers + u.uid).distinct() else s.privacy.mutedUsers - u.uid))
            }
            toast(ctx, if (next) "Muted — you won't see their posts in feeds" else "Unmuted")
        }
    )
    DropdownMenuItem(text = { Text("Block") }, onClick = { showBlockConfirm(more, confirmBlock) })
    DropdownMenuItem(text = { Text("Report") }, onClick = { showReportDialog(more, reporting) })
    // Moderator-only section; the divider sets the Admin entry apart from the ordinary items.
    if (Session.isMod()) {
        HorizontalDivider()
        DropdownMenuItem(
            text = { Text("Open in Admin") },
            onClick = {
                more.value = false
                Nav.push(Screen.AdminUser(u.uid))
            },
            leadingIcon = { Icon(Icons.Default.Settings, null) }
        )
    }
}

/**
 * confirmBlock is the same flag that blockUser clears when the block is confirmed.
 */
private fun showBlockConfirm(
    more: MutableState<Boolean>,
    confirmBlock: MutableState<Boolean>
) {
    more.value = false; confirmBlock.value = true
}

/**
 * The menu is closed before the link is handed to copyText.
 */
private fun copyLinkAndClose(
    ctx: Context,
    more: MutableState<Boolean>,
    s: String
) {
    more.value = false; copyText(ctx, s)
}

/**
 * Only raises the caller's report flag; no report is sent from here.
 */
private fun showReportDialog(
    more: MutableState<Boolean>,
    reporting: MutableState<Boolean>
) {
    more.value = false; reporting.value = true
}

/**
 * Same order as copying: close the menu, then pass the link to shareText.
 */
private fun shareLinkAndClose(
    ctx: Context,
    more: MutableState<Boolean>,
    s: String
) {
    more.value = false; shareText(ctx, s)
}

private fun toggleCloseFriend(
    more: MutableState<Boolean>,
    closeFriend: MutableState<Boolean>,
    profile: UserProfile,
    scope: CoroutineScope,
    ctx: Context,
) {
    // The menu closes before the state changes, so the item's label is not seen flipping.
    more.value = false
    // Flip the local state right away, then persist the new value.
    val nowCF = closeFriend.value
    closeFriend.value = !nowCF
    // The message comes from the old value: with nowCF true, the state turns false and "Removed
    // from Close Friends" is reported.
    runAction(scope, ctx, if (nowCF) "Removed from Close Friends" else "Added to Close Friends") {
        // Saves the negated old value, the same value just written to closeFriend; e.g. nowCF
        // false saves true.
        Stories.setCloseFriend(profile.uid, !nowCF)
    }
}
