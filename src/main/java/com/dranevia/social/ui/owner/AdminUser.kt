/*
 * Admin a user: the polled admin record of one account (OwnerData.userFlow/roleFlow), with the
 * badges, staff permissions, suspension and ban, the forced username change and the last-active
 * note. Editing needs admin rights; owner accounts can only be edited by the owner.
 */
package com.dranevia.social.ui.owner

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.dranevia.social.data.OwnerData
import com.dranevia.social.data.Role
import com.dranevia.social.data.Session
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.settings.Group

internal val PERM_LABELS = mapOf(
    "canPost" to "Can post", "canDM" to "Can send messages", "canPostStory" to "Can post stories",
    "canUploadVideo" to "Can upload videos", "canCreateCommunity" to "Can create Pools",
    "canBeRecommended" to "Can be recommended",
)
internal val NUM_LABELS = mapOf(
    "maxVideoSeconds" to "Max video length (s)", "maxUploadMB" to "Max upload size (MB)", "dailyPostLimit" to "Daily post limit",
)

/** Suspends [u] for [hours] hours. */
internal suspend fun setSuspension(u: UserProfile, hours: Long, label: String) =
    OwnerData.suspend(u.uid, System.currentTimeMillis() + hours * 3_600_000L)

/** Lifts a suspension; a banned account goes back to a plain user. */
internal suspend fun clearSuspension(u: UserProfile, rr: Role) {
    OwnerData.suspend(u.uid, null)
    if (rr.role == "banned" || rr.role == "suspended") OwnerData.setRole(u.uid, "user")
}

@Composable
fun AdminUserScreen(uid: String) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val flow = remember(uid) { OwnerData.adminUser(uid) }
    val rec by flow.collectAsState(null)
    val user = rec?.let { UserProfile.of(it) }
    val role = rec?.let { Role.of(it) }
    val dialog = remember { mutableStateOf<String?>(null) }
    val editingLimit = remember { mutableStateOf<String?>(null) }
    Scaffold(topBar = { BackBar(user?.let { "@" + it.username } ?: "Admin") }) { pad ->
        if (!Session.isMod) { EmptyState("Not available", "This area is only for Lumora's owner and staff.", Modifier.padding(pad)); return@Scaffold }
        if (user == null || role == null) { EmptyState("Loading…", null, Modifier.padding(pad)); return@Scaffold }
        val owner = Session.isOwner
        val isOwnerAcct = role.role == "owner"
        val canEdit = Session.isAdmin && (!isOwnerAcct || owner)
        val doAct: (String, suspend () -> Unit) -> Unit = { msg, f -> act(scope, ctx, msg, f) }
        Column(Modifier.fillMaxSize().padding(pad).verticalScroll(rememberScrollState())) {
            Group("Badges") { BadgesBody(owner, user, canEdit, isOwnerAcct, doAct) }
            Group("Suspension") { AdminUserSuspensionGroup(role, canEdit, scope, ctx, user, dialog)(this) }
            Group("Permissions") { PermissionsBody(role, owner, isOwnerAcct, user, canEdit, editingLimit, doAct) }
            Group("Account") {
                AdminUserForceUsernameRow(user, dialog)
                AdminUserLastActiveNote(user)
            }
        }
        when (dialog.value) {
            "ban" -> AlertDialog(onDismissRequest = { dialog.value = null },
                confirmButton = { TextButton({ dialog.value = null; act(scope, ctx, "Banned") { banUser(user.uid) } }) { Text("Ban") } },
                dismissButton = { TextButton({ dialog.value = null }) { Text("Cancel") } },
                title = { Text("Ban @${user.username}?") })
            "username" -> {
                val v = remember { mutableStateOf("") }
                AlertDialog(onDismissRequest = { dialog.value = null },
                    confirmButton = { TextButton({ dialog.value = null; act(scope, ctx, "Username changed") { postUsername(v.value.trim(), user.uid) } }) { Text("Change") } },
                    dismissButton = { TextButton({ dialog.value = null }) { Text("Cancel") } },
                    title = { Text("Force a username change") },
                    text = { OutlinedTextField(v.value, { v.value = it }, singleLine = true) })
            }
        }
        editingLimit.value?.let { flag ->
            val v = remember(flag) { mutableStateOf("") }
            AlertDialog(onDismissRequest = { editingLimit.value = null },
                confirmButton = { TextButton({ editingLimit.value = null; act(scope, ctx, "Saved") { setPermsForUser(user.uid, v.value, v.value.trim().toLongOrNull(), role, flag) } }) { Text("Save") } },
                dismissButton = { TextButton({ editingLimit.value = null }) { Text("Cancel") } },
                title = { Text(NUM_LABELS[flag] ?: flag) },
                text = { OutlinedTextField(v.value, { v.value = it }, singleLine = true, label = { Text("Blank = app default") }) })
        }
    }
}
