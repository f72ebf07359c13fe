/*
 * Shows the owner's beta access page. It loads one BetaAdmin snapshot from OwnerData.betaAdmin and
 * groups its features by app, with the current grantees listed under each feature. The add button
 * opens GiveSheet for that feature. Remove opens a confirm dialog that calls betaGrant with false.
 * Every change call returns a whole fresh BetaAdmin, which replaces data, so the page always
 * redraws from the result of the last call. GiveSheet passes its results back through onChanged,
 * and PersonRow draws every person row on both the page and the sheet.
 */
package com.dranevia.social.ui.owner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.OwnerData
import com.dranevia.social.data.UserProfile
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.Avatar
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.settings.ConfirmDialog
import com.dranevia.social.ui.settings.Group
import com.dranevia.social.ui.settings.Note
import com.dranevia.social.ui.settings.Toggle
import com.dranevia.social.ui.u4.ModalBottomSheet
import kotlinx.coroutines.launch

// Beta access. One page to decide who gets what.
@Composable
fun BetaAdminSection() {
    // The scope belongs to this composition, so coroutines started by act are cancelled when the
    // section leaves the screen.
    val scope = rememberCoroutineScope()
    val ctx = LocalContext.current

    // Null means nothing has loaded yet. After the first load succeeds, a failed reload only sets
    // error, so the old list stays on screen.
    var data by remember { mutableStateOf<OwnerData.BetaAdmin?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    // Used only as the LaunchedEffect key. Adding one restarts the load.
    var reloads by remember { mutableIntStateOf(0) }

    // The feature in the give sheet, and the grant waiting for a confirm.
    var giving by remember { mutableStateOf<OwnerData.BetaFeatureAdmin?>(null) }
    // Holds both the feature and the person, because the dialog names both and the revoke call
    // needs both ids. Non-null shows the dialog.
    var removing by remember { mutableStateOf<Pair<OwnerData.BetaFeatureAdmin, OwnerData.BetaPerson>?>(null) }

    // Runs a change, then shows the fresh state and a toast, or the error.
    fun act(done: String, f: suspend () -> OwnerData.BetaAdmin) = scope.launch {
        runCatching { f() }
            .onSuccess {
                data = it
                ctx.toast(done)
            }
            .onFailure { ctx.toast(it.friendly()) }
    }

    // Runs on first composition and again whenever reloads changes. A load still running is
    // cancelled when the key changes.
    LaunchedEffect(reloads) {
        try {
            data = OwnerData.betaAdmin()
            // Only a successful load clears an earlier error.
            error = null
        } catch (e: Throwable) {
            error = e.friendly()
        }
    }

    Row(
        Modifier.fillMaxWidth().padding(start = 16.dp, end = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            "Everything is off until you turn it on. Release a feature to " +
                "everyone, or give it to Certified Developers to test first.",
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        IconButton(onClick = { reloads += 1 }) {
            Icon(Icons.Default.Refresh, contentDescription = "Refresh")
        }
    }

    // A local copy, so the smart cast to non-null works on a delegated property.
    val a = data
    if (a == null) {
        Note(error ?: "Loading…")
        // Returning here skips everything below, including the sheet and the dialog, until data
        // exists.
        return
    }

    // Ripple first, then the other apps.
    val groups = a.features.groupBy { it.app }.entries.sortedBy {
        // sortedBy is stable, so the other apps keep the order in which groupBy first met them.
        // For example, features from chat, ripple, chat give ripple first and then chat.
        if (it.key == "ripple") 0 else 1
    }
    groups.forEach { (app, list) ->
        val on = list.count { it.everyone }
        // Counts only features released to everyone. For example, 2 released out of 5 in ripple
        // gives "Ripple · 2 of 5 released".
        val title = "${app.replaceFirstChar { it.uppercase() }} · " +
            "$on of ${list.size} released"
        Group(title) {
            list.forEach { f ->
                val beta = f.everyone || f.grants.isNotEmpty()
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(f.name, modifier = Modifier.weight(1f))
                    Text(
                        when {
                            f.everyone -> "Everyone"
                            beta -> "Beta · ${f.grants.size}"
                            else -> "Off"
                        },
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // Opens GiveSheet for this feature, even if it is already released.
                    IconButton(onClick = { giving = f }) {
                        Icon(Icons.Default.Add, contentDescription = "Give ${f.name}")
                    }
                }
                // Who already has it.
                f.grants.forEach { person ->
                    PersonRow(person, "Beta tester") {
                        TextButton(onClick = { removing = f to person }) {
                            Text("Remove")
                        }
                    }
                }
            }
        }
    }

    // Give it to someone.
    val g = giving
    // The sheet is shown for as long as giving holds a feature.
    if (g != null) {
        GiveSheet(
            g,
            a.developers,
            onDismiss = { giving = null },
            onChanged = { next ->
                data = next
                giving = next.features.firstOrNull { it.id == g.id }
            },
        )
    }

    // Take it back.
    removing?.let { (f, person) ->
        val name = if (person.name.isBlank()) "@${person.username}" else person.name
        ConfirmDialog(
            "Remove ${f.name}?",
            "$name loses early access to ${f.name}" +
                (if (f.everyone) " (it's still released to everyone)." else "."),
            "Remove",
            { removing = null },
            {
                // Clears removing first so the dialog closes at once. With false, betaGrant takes
                // the grant away.
                removing = null
                act("Removed") { OwnerData.betaGrant(f.id, person.uid, false) }
            },
        )
    }
}

// Gives one feature to a Certified Developer, or makes someone a developer first.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun GiveSheet(
    f: OwnerData.BetaFeatureAdmin,
    developers: List<OwnerData.BetaPerson>,
    onDismiss: () -> Unit,
    onChanged: (OwnerData.BetaAdmin) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val ctx = LocalContext.current
    // Seeded from developers only once, because remember has no key. After that it changes only
    // from grant results.
    var devs by remember { mutableStateOf(developers) }
    // Set while a grant call runs, so give ignores repeated taps.
    var busy by remember { mutableStateOf(false) }
    var confirm by remember { mutableStateOf<UserProfile?>(null) }
    // Recomputed from f on every composition. The parent passes the fresh feature after each
    // change.
    val taken = f.grants.map { it.uid }.toSet()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    fun give(uid: String, label: String) {
        // A tap that arrives while another grant is running is dropped, not queued.
        if (busy) return
        busy = true
        scope.launch {
            runCatching { OwnerData.betaGrant(f.id, uid, true) }
                .onSuccess {
                    // onChanged runs first, so the parent's data and giving update. devs then
                    // comes from the same snapshot.
                    onChanged(it)
                    devs = it.developers
                    ctx.toast("Gave ${f.name} to $label")
                }
                .onFailure { ctx.toast(it.friendly()) }
            // Reset after both success and failure, so a failed call does not lock the sheet.
            busy = false
        }
    }

    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        Text(
            "Give ${f.name} to",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            style = MaterialTheme.typography.titleMedium,
        )
        Group("Everyone") {
            // Releasing puts the feature in every account's Beta hub; turning it off leaves only
            // the people it was given to.
            Toggle(null, "Release to everyone", f.everyone, "Everyone gets it, not only the people it's given to", !busy, { on ->
                busy = true
                scope.launch {
                    runCatching { OwnerData.betaRelease(f.id, on) }
                        .onSuccess { onChanged(it); ctx.toast(if (on) "${f.name} is out for everyone" else "${f.name} is back to testers only") }
                        .onFailure { ctx.toast(it.friendly()) }
                    busy = false
                }
            })
        }
        Group("Certified Developers") {
            if (devs.isEmpty()) {
                Text(
                    "No developers yet.",
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            } else {
                devs.forEach { d ->
                    val has = d.uid in taken
                    PersonRow(d, "Certified Developer", onClick = {
                        if (!has) give(d.uid, d.name.ifBlank { "@${d.username}" })
                    }) {
                        Text(
                            if (has) "Has it" else "Give",
                            color = if (has) {
                                MaterialTheme.colorScheme.onSurfaceVariant
                            } else {
                                MaterialTheme.colorScheme.primary
                            },
                        )
                    }
                }
            }
        }
        Group("Make a Certified Developer") {
            // A picked profile only opens the confirm dialog. Nothing is granted until it is
            // confirmed.
            SearchRow(onPick = { confirm = it })
        }
        Spacer(Modifier.height(24.dp))
    }

    confirm?.let { profile ->
        ConfirmDialog(
            "Make @${profile.username} a Certified Developer?",
            "They get the Certified Developer badge and the developer " +
                "menu, and then ${f.name}. You can take it back in " +
                "Developer access. This is logged.",
            "Make developer",
            { confirm = null },
            {
                confirm = null
                // Uses the same betaGrant call as give. The dialog text says confirming also makes
                // the person a Certified Developer, and devs is refreshed from the result.
                busy = true
                scope.launch {
                    runCatching { OwnerData.betaGrant(f.id, profile.uid, true) }
                        .onSuccess {
                            onChanged(it)
                            devs = it.developers
                            ctx.toast("Gave ${f.name} to @${profile.username}")
                        }
                        .onFailure { ctx.toast(it.friendly()) }
                    busy = false
                }
            },
        )
    }
}

// One person, tappable, with a line under the name.
@Composable
fun PersonRow(
    person: OwnerData.BetaPerson,
    subtitle: String,
    onClick: (() -> Unit)? = null,
    trailing: @Composable () -> Unit,
) {
    // Without an action of its own, a row opens the person's admin profile.
    val open = onClick ?: remember(person) { { Nav.push(Screen.AdminUser(person.uid)) } }
    Row(
        Modifier
            .fillMaxWidth()
            .then(Modifier.clickable(onClick = open))
            .padding(horizontal = 16.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Uses the same blank-name fallback as the title, so the avatar and the name always agree.
        Avatar(null, person.name.ifBlank { person.username }, 36.dp)
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(
                person.name.ifBlank { person.username },
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.titleSmall,
            )
            Text(
                subtitle,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // Drawn after the weighted column, so it sits at the right edge.
        trailing()
    }
}
