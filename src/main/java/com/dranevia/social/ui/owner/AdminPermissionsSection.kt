/*
 * Builds the staff-permission controls for one user's role and sends every change through the
 * caller's act callback, which receives a status message and a suspend block to run. Boolean flags
 * and numeric limits are read from the role, and any entry in role.perms marks an override.
 * Numeric edits only hand the flag key to the shared editingLimit state. Cloak and content
 * deletion appear only for the owner viewing another, non-owner account, and each keeps its own
 * state keyed on the uid.
 */
package com.dranevia.social.ui.owner

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.OwnerData
import com.dranevia.social.data.Role
import com.dranevia.social.data.Session
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.settings.SRow
import com.dranevia.social.ui.settings.Toggle

/**
 * The staff-permissions body: every capability toggle (with its "default vs overridden" note),
 * the numeric limits (tap to edit), a reset button while any override is set, the owner-only
 * cloak and content-deletion rows and the shadow-limit toggle. Each change is saved at once
 * through [act].
 */
@Composable
internal fun ColumnScope.PermissionsBody(
    role: Role, owner: Boolean, isOwnerAcct: Boolean, user: UserProfile, canEdit: Boolean,
    editingLimit: MutableState<String?>, act: (String, suspend () -> Unit) -> Unit,
) {
    for (flag in Role.PERM_FLAGS) {
        // Missing labels fall back to the raw flag key.
        val label = PERM_LABELS[flag] ?: flag
        val value = role.can(flag)
        // Any entry in role.perms counts as an override, whatever its value.
        val overridden = role.perms.containsKey(flag)
        Toggle(
            null, label, value,
            if (overridden) "Overridden" else "Default",
            canEdit,
            { checked -> applyOverride(act, user, role, flag, checked) },
        )
    }
    for ((flag, default) in Role.PERM_NUMS) {
        val label = NUM_LABELS[flag] ?: flag
        // The shown number comes from role.num with the PERM_NUMS default as fallback; for
        // example, 50 with an override reads "50 (overridden)".
        val effective = role.num(flag, default)
        val overridden = role.perms.containsKey(flag)
        // Tapping only stores this flag in editingLimit; the value itself is edited by whatever
        // reads that state.
        SRow(
            null, label,
            "$effective" + if (overridden) " (overridden)" else " (app default)",
            { if (canEdit) editingLimit.value = flag },
            enabled = canEdit,
        )
    }
    // The reset button shows only while at least one override exists, and taps do nothing without
    // edit rights.
    if (role.perms.isNotEmpty()) {
        Row(Modifier.padding(horizontal = 8.dp)) {
            TextButton(onClick = {
                if (canEdit) {
                    act("Back to defaults") { OwnerData.resetPerms(user.uid) }
                }
            }) {
                Text("Reset to app defaults")
            }
        }
    }
    if (owner && !isOwnerAcct && user.uid != Session.uid) {
        // Cloaking hides this account's posts from everyone but the account itself; it can
        // keep posting. Null until the current state has loaded, which keeps the toggle disabled.
        val cloaked = remember(user.uid) { mutableStateOf<Boolean?>(null) }
        // Reloads whenever the viewed uid changes; remember is keyed the same way, so a new user
        // starts at null again.
        LaunchedEffect(user.uid) {
            cloaked.value = OwnerData.isCloaked(user.uid)
        }
        Toggle(
            null, "Cloak (only you can use this)", cloaked.value == true,
            "They can keep posting and still see their own posts, but nobody else can. They aren't told.",
            cloaked.value != null,
            { checked ->
                act(if (checked) "Cloaked — only they can see their posts" else "Uncloaked") {
                    OwnerData.setCloaked(user.uid, checked)
                    // Local state flips only after setCloaked returns, so the toggle keeps its old
                    // value if the save throws.
                    cloaked.value = checked
                }
            },
        )
    }
    if (owner && !isOwnerAcct && user.uid != Session.uid) {
        // Lets the owner delete this person's posts and videos; these deletions are permanent.
        val deleteOpen = remember(user.uid) { mutableStateOf(false) }
        SRow(
            null, "Delete posts & videos…",
            "Permanently delete any or all of their posts and videos (only you can)",
            { deleteOpen.value = true },
        )
        // The delete screen stays open until its dismiss callback clears deleteOpen.
        if (deleteOpen.value) {
            OwnerDeleteScreen(user.uid, user.username, { deleteOpen.value = false })
        }
    }

    // Shown to every viewer of this panel; the role is passed along with the new value.
    Toggle(
        null, "Shadow-limit", user.shadowLimited,
        "Keeps their posts out of For You, Shorts and suggestions (followers still see them)",
        canEdit,
        { checked ->
            act(if (checked) "Shadow-limited" else "Back to normal") {
                OwnerData.setShadowLimited(user.uid, checked, role)
            }
        },
    )
}

/** Saves one permission override for [user] and reports "Saved". */
internal fun applyOverride(
    act: (String, suspend () -> Unit) -> Unit,
    user: UserProfile, role: Role, flag: String, value: Boolean,
) {
    // Every permission toggle goes through here with the same "Saved" message, whatever the flag.
    act("Saved") { OwnerData.setPerm(user.uid, role, flag, value) }
}
