/*
 * The bodies of the settings pages that SettingsPageScreen draws: Account, Privacy, Notifications,
 * Content, Data, Appearance, Accessibility, Editing and About. Each page reads the synced settings
 * (and, for Data, the device settings) from SettingsStore and lays out its groups from the
 * *Section* pieces beside this file; the dialogs a page opens are chosen from one shared dialog
 * key. The helpers run (a busy-guarded action with a message), copy (clipboard with a label) and
 * mirror (a profile field the server also keeps) are shared by those pieces.
 */
@file:JvmName("SectionsKt")

package com.dranevia.social.ui.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Group
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.dranevia.social.data.AuthRepo
import com.dranevia.social.data.Audience
import com.dranevia.social.data.Interests
import com.dranevia.social.data.Session
import com.dranevia.social.data.SettingsData
import com.dranevia.social.data.SettingsStore
import com.dranevia.social.data.UserProfile
import com.dranevia.social.data.WAKE_OPEN
import com.dranevia.social.data.isWakeInstalled
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.appearance.U3LookStore
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.engage.SITE_URL
import com.dranevia.social.ui.engage.siteOpenUrl
import com.dranevia.social.ui.u4.AlertDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// ---- Shared helpers ----

/**
 * Runs [block] on [scope] while [busy] is set; a non-empty [success] is shown when it returns and
 * a failure is shown as AuthRepo.friendly's text. A second call while busy is dropped.
 */
fun run(
    scope: CoroutineScope,
    busy: MutableState<Boolean>,
    ctx: Context,
    success: String = "",
    block: suspend () -> Unit,
) {
    // A repeat call while busy returns here, before anything launches, so a double tap on a row or
    // dialog button starts only one request.
    if (busy.value) return
    // Busy is set on the calling thread, before the coroutine starts, so a second call made before
    // the launched block runs is already dropped.
    busy.value = true
    scope.launch {
        try {
            block()
            // The success text appears only when the block returns without throwing; the default
            // empty string means a quiet success.
            if (success.isNotEmpty()) toast(ctx, success)
        } catch (e: Exception) {
            // Any exception from the block is turned into a message, and it never reaches the
            // scope.
            toast(ctx, AuthRepo.friendly(e))
        } finally {
            // Cleared in finally on success and failure alike, so the busy guard never stays stuck
            // after a failed request.
            busy.value = false
        }
    }
}

/** Puts [text] on the clipboard under [label]; Android 13+ confirms the copy itself. */
fun copy(ctx: Context, label: String, text: String) {
    // If the clipboard service is unavailable, nothing is copied and no "Copied" message is shown.
    val cm = ctx.getSystemService(ClipboardManager::class.java) ?: return
    cm.setPrimaryClip(ClipData.newPlainText(label, text))
    // From Android 13 the system shows its own copy confirmation, so the app's message is only
    // needed on older versions.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) toast(ctx, "Copied")
}

/** Who may do something: one choice over [Audience], Everyone when [current] names none. */
@Composable
private fun AudienceChoice(title: String, current: String?, onSelect: (Audience) -> Unit) = Choice(
    title = title,
    options = Audience.entries,
    selected = Audience.entries.firstOrNull { it.id == current } ?: Audience.Everyone,
    label = { it.label },
    onSelect = onSelect,
)

/** Writes one profile field the server keeps beside the settings; a failure is shown. */
fun mirror(scope: CoroutineScope, ctx: Context, key: String, value: Any?) {
    // Each call starts its own coroutine with no busy guard, so flipping a toggle twice quickly
    // sends two separate updates.
    scope.launch {
        // updateProfile already brings the session up to date with the server's answer.
        SettingsData.mirror(key, value).onFailure { toast(ctx, AuthRepo.friendly(it)) }
    }
}

/**
 * Asks for the account password: [body] over a masked field ([PasswordPromptField]) and a confirm
 * button that hands the typed password to [onConfirm] ([PasswordPromptConfirmButton]).
 */
@Composable
fun PasswordPrompt(
    title: String,
    body: String,
    confirm: String,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    // The typed password lives only as long as this dialog is composed, so each opening starts
    // with an empty field.
    val pw = remember { mutableStateOf("") }
    // The confirm button and the field share the same pw state; that is how the button reads what
    // was typed.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { PasswordPromptConfirmButton(onConfirm, pw, confirm)() },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
        title = { Text(title) },
        text = { PasswordPromptField(body, pw)() },
    )
}

// ---- Account ----

@Composable
fun AccountSettings() {
    // Read so the page recomposes when the profile in the session changes.
    val auth by Session.state.collectAsState()
    // The value is read only to subscribe; the page itself uses Session.me below.
    auth
    val me = Session.me
    val scope = rememberCoroutineScope()
    val ctx = LocalContext.current
    // Holds the key of the open dialog ("changepw", "codes", "deactivate", "delete", "signoutall"
    // or "owner"), or null when none is open; the rows set it and close clears it.
    val dialog = remember { mutableStateOf<String?>(null) }
    val busy = remember { mutableStateOf(false) }
    // Filled through regenerateCodes; while it is non-null, the recovery-codes dialog at the end
    // of this page is shown.
    val codes = remember { mutableStateOf<List<String>?>(null) }
    // Kept at page level, not inside the dialog, so text typed into the owner code field is still
    // there if the dialog is reopened.
    val ownerCode = remember { mutableStateOf("") }
    val close = { dialog.value = null }

    // Each group gets the same dialog and busy states, so a row in any group can open a dialog
    // handled by the when below.
    Group("Sign-in") { AccountSectionGroup(me, dialog, busy) }
    Group("Your data") { AccountActionRows(scope, ctx, me, busy, dialog)(this) }
    // Shown only when the profile is known and flagged; with no signed-in profile there is no
    // note.
    if (me?.deactivated == true) {
        Note("Your account is deactivated. Reactivate it to show your profile again.")
    }
    Group("Sign out") { AccountSignOutRows(scope, dialog)(this) }

    // A key with no branch here opens nothing.
    when (dialog.value) {
        "changepw" -> PasswordDialog(
            current = true,
            onDone = { cur, new ->
                close()
                run(scope, busy, ctx, success = "Password changed") { accountSection10Inner(cur, new) }
            },
            onDismiss = close,
        )
        "codes" -> PasswordPrompt(
            "Recovery codes",
            "New codes replace the old ones. Enter your password to make them.",
            "Make codes",
            onDismiss = close,
        ) { pw ->
            close()
            // The dialog closes before the request starts. The codes state is handed in so the
            // result can open the codes dialog.
            run(scope, busy, ctx) { regenerateCodes(pw, codes) }
        }
        "deactivate" -> ConfirmDialog(
            if (me?.deactivated == true) "Reactivate account?" else "Deactivate account?",
            if (me?.deactivated == true) "Your profile becomes visible again."
            else "Your profile is hidden until you reactivate it.",
            if (me?.deactivated == true) "Reactivate" else "Deactivate",
            onDismiss = close,
        ) {
            // Closing first means the dialog goes away even when run drops the call because
            // another action is still busy.
            close()
            // The same deactivated flag that chose the dialog's wording is captured here in me, so
            // the action matches what the user confirmed.
            run(scope, busy, ctx) { deactivateAccount(me) }
        }
        "delete" -> PasswordPrompt(
            "Delete account",
            "Deletes your posts, media and account after 30 days. Sign in during that time to cancel.",
            "Delete",
            onDismiss = close,
        ) { pw ->
            close()
            // The password typed in the prompt goes straight to deleteAccount; the busy guard
            // stops a second delete while one is running.
            run(scope, busy, ctx) { deleteAccount(pw) }
        }
        "signoutall" -> ConfirmDialog(
            "Sign out of all devices?",
            "Every phone and browser has to sign in again",
            "Sign out",
            onDismiss = close,
        ) {
            close()
            // This call skips run, so it has no busy guard and no failure message.
            scope.launch { signOutAccount() }
        }
        "owner" -> AlertDialog(
            onDismissRequest = close,
            confirmButton = { OwnerClaimButton(scope, ctx, ownerCode, dialog, busy)() },
            dismissButton = { DialogDismissButton(dialog)() },
            title = { Text("Claim owner account") },
            text = { OwnerCodeField(ownerCode)() },
        )
    }

    // An empty onDismissRequest means tapping outside or pressing back does not close the codes
    // dialog; it stays until the codes state is cleared.
    codes.value?.let { list ->
        AlertDialog(
            onDismissRequest = {},
            confirmButton = { CodesButton(codes) },
            title = { Text("Your recovery codes") },
            text = {
                Column {
                    SelectionContainer {
                        // One code per line in a monospace font, inside a selection container so
                        // the codes can be selected by hand.
                        Text(list.joinToString("\n"), fontFamily = FontFamily.Monospace)
                    }
                    RecoveryActions(list, me, ctx)
                }
            },
        )
    }
}

// ---- Privacy ----

@Composable
fun PrivacySettings() {
    val settings by SettingsStore.settings.collectAsState()
    // Read so the page recomposes when the profile in the session changes.
    val auth by Session.state.collectAsState()
    auth
    // Activity, safety and watch-history rows read these synced settings, while the toggles just
    // below read the server profile in me.
    val p = settings.privacy
    val me = Session.me
    val scope = rememberCoroutineScope()
    val ctx = LocalContext.current
    // Null means still loading; a failed load becomes an empty list rather than staying null.
    val blocked = remember { mutableStateOf<List<UserProfile>?>(null) }
    val muted = remember { mutableStateOf<List<UserProfile>?>(null) }
    // A snapshot of the muted tags taken when the page is first composed; later changes to
    // Interests.muted do not update it.
    val mutedTags = remember { mutableStateOf(Interests.muted.value.toList()) }
    val confirmClear = remember { mutableStateOf(false) }
    // Runs once each time the page enters composition, using the mutedUsers list from p as it was
    // at that moment.
    LaunchedEffect(Unit) {
        blocked.value = runCatching { SettingsData.blockedProfiles() }.getOrDefault(emptyList())
        muted.value = runCatching { SettingsData.profiles(p.mutedUsers) }.getOrDefault(emptyList())
    }

    // These rows show the profile values in me and write through mirror, so a change appears once
    // the server's answer updates the session.
    Group("Account privacy") {
        Toggle(
            label = "Private account",
            checked = me?.private == true,
            sub = "Only approved followers see your posts",
            onChange = { v -> mirror(scope, ctx, "private", v) },
        )
        // A null or unknown policy id is shown as Everyone, as AudienceChoice defaults.
        AudienceChoice("Who can message me", me?.dmPolicy) { mirror(scope, ctx, "dmPolicy", it.id) }
        AudienceChoice("Who can comment", me?.commentPolicy) { mirror(scope, ctx, "commentPolicy", it.id) }
        AudienceChoice("Who can mention me", me?.mentionPolicy) { mirror(scope, ctx, "mentionPolicy", it.id) }
        Toggle(
            label = "Hide like counts",
            checked = me?.hideLikes == true,
            onChange = { v -> mirror(scope, ctx, "hideLikes", v) },
        )
        Toggle(
            label = "Hide follower lists",
            checked = me?.hideFollowLists == true,
            onChange = { v -> mirror(scope, ctx, "hideFollowLists", v) },
        )
        SRow(
            title = "Close Friends",
            desc = "Who sees your Close Friends stories",
            icon = Icons.Rounded.Group,
            onClick = { Nav.push(Screen.CloseFriends) },
        ) { Chevron() }
    }
    Group("Activity") { PrivacySectionGroup(p, scope, ctx) }
    Group("Safety") { PrivacySection4(mutedTags, blocked, muted, scope, p) }
    Group("Watch history") { PrivacySection5(confirmClear, p) }

    if (confirmClear.value) {
        ConfirmDialog(
            "Clear watch history?",
            "Everything you've watched is removed from your history.",
            "Clear",
            onDismiss = { confirmClear.value = false },
        ) {
            confirmClear.value = false
            // The confirm flag is cleared before the clear request starts, so the dialog closes at
            // once.
            scope.launch { PrivacySection711(ctx)() }
        }
    }
}

// ---- Notifications ----

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotificationSettings() {
    val settings by SettingsStore.settings.collectAsState()
    val n = settings.notifications
    // Holds "start" or "end" while the quiet-hours picker is open, and null when it is closed.
    val pick = remember { mutableStateOf<String?>(null) }
    Group("Notifications") { NotificationsSection1(n, pick)(this) }
    NotificationsSection(n)
    pick.value?.let { which ->
        val mins = if (which == "start") n.quiet.start else n.quiet.end
        // Stored minutes are split into hour and minute, for example 1350 gives 22 and 30; the
        // picker takes them only when it first appears.
        val st = rememberTimePickerState(initialHour = mins / 60, initialMinute = mins % 60)
        QuietTimePicker(st, which, pick)
    }
}

// ---- Content ----

@Composable
fun ContentSettings() {
    val settings by SettingsStore.settings.collectAsState()
    val c = settings.content
    val scope = rememberCoroutineScope()
    val ctx = LocalContext.current
    val confirm = remember { mutableStateOf(false) }
    // The Feed group gets the confirm state so one of its rows can open the reset dialog below.
    Group("Feed") { ContentSection1(c, confirm)() }
    Group("Shorts") { ContentSection2(c)() }
    Group("Posting") { ContentSection3(c)() }
    Group("Language") { ContentSection4(c)() }
    if (confirm.value) {
        ConfirmDialog(
            "Reset For You?",
            "For You and Shorts forget what they learned about you and start fresh.",
            "Reset",
            onDismiss = { confirm.value = false },
        ) {
            confirm.value = false
            // The reset starts on the page scope after the dialog has closed.
            scope.launch { resetForYouAction(ctx) }
        }
    }
}

// ---- Data ----

@Composable
fun DataSettings() {
    // Kept as a State rather than delegated, so the section pieces get the live state object
    // itself.
    val d = SettingsStore.device.collectAsState()
    val ctx = LocalContext.current
    val used = remember { mutableLongStateOf(0L) }
    // Shows 0 until the cache size has been measured on the IO dispatcher, which happens once per
    // composition of the page.
    LaunchedEffect(Unit) { used.longValue = withContext(Dispatchers.IO) { SettingsData.cacheBytes(ctx) } }
    Group("Cellular") { DataSection1(d)() }
    Group("Wi-Fi") { DataSection2(d)(this) }
    Group("Uploads") { DataSection3(d)(this) }
    Group("Storage") { DataSection4(ctx, d, used)(this) }
}

// ---- Appearance ----

@Composable
fun AppearanceSettings() {
    AppearanceSection()
}

// ---- Accessibility ----

@Composable
fun A11ySettings() {
    val settings by SettingsStore.settings.collectAsState()
    Group("Motion and feedback") { A11ySection2(settings.a11y) }
    Group("Media") { A11ySection3(settings.a11y) }
    // Text and contrast come from U3LookStore rather than the synced accessibility settings used
    // by the other two groups.
    Group("Text and contrast") { A11ySection1(U3LookStore.look) }
}

// ---- Editing ----

@Composable
fun EditingSettings() {
    val settings by SettingsStore.settings.collectAsState()
    val ctx = LocalContext.current
    // False until the first resume check.
    val installed = remember { mutableStateOf(false) }
    val owner = LocalLifecycleOwner.current
    // Keyed on the owner, so a new lifecycle owner gets a fresh observer.
    DisposableEffect(owner) { observeWakeInstall(owner, ctx, installed) }
    Group("Wake") {
        EditingSection3(settings.editing, installed)(this)
        if (installed.value) SRow(title = "Open Wake", onClick = { openWakeApp(ctx) }) { Chevron() }
        else SRow(title = "Download Wake", onClick = { openWakeWebsite(ctx) }) { Chevron() }
    }
}

/** Asks the package manager whether Wake is there each time the page resumes (as after installing it). */
fun observeWakeInstall(owner: LifecycleOwner, ctx: Context, installed: MutableState<Boolean>): DisposableEffectResult {
    // Adding an observer to an owner that is already resumed delivers ON_RESUME at once, so the
    // first check happens without waiting.
    val observer = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_RESUME) installed.value = isWakeInstalled(ctx) }
    owner.lifecycle.addObserver(observer)
    // The returned result is what runs when the effect leaves composition or its owner changes.
    return EditingSectionOnDispose(owner, observer)
}

fun openWakeApp(ctx: Context) {
    // FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context, and any failure to start
    // is swallowed silently.
    runCatching { ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(WAKE_OPEN)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
}

/**
 * Opens the site with the "#wake" fragment added to SITE_URL.
 */
fun openWakeWebsite(ctx: Context) = siteOpenUrl(ctx, SITE_URL + "#wake")

// ---- About ----

@Composable
fun AboutSettings() {
    val ctx = LocalContext.current
    val licences = remember { mutableStateOf(false) }
    // Holds the chosen licence file name and its text; while it is non-null, the second dialog
    // shows that text.
    val dialog = remember { mutableStateOf<Pair<String, String>?>(null) }
    Group("Ripple") {
        SRow(title = "Made by Jordan", desc = "Version 1.10")

        SRow(title = "Open-source licences", onClick = { licences.value = true }) { Chevron() }
    }
    if (licences.value) {
        // Remembered only while the list dialog is shown, so the asset folder is read again each
        // time it opens; a null listing becomes an empty list, sorted by name.
        val files = remember { ctx.assets.list("licenses")?.sorted().orEmpty() }
        AlertDialog(
            onDismissRequest = { licences.value = false },
            confirmButton = { AboutSection9(licences) { Text("Close") } },
            title = { Text("Open-source licences") },
            text = { AboutSection10(files, ctx, dialog) },
        )
    }
    // The title drops a ".txt" ending, so "x.txt" is shown as "x".
    dialog.value?.let { (name, text) ->
        AlertDialog(
            onDismissRequest = { dialog.value = null },
            confirmButton = { AboutSection11Part2(dialog) { Text("Close") } },
            title = { Text(name.removeSuffix(".txt")) },
            text = {
                Column(Modifier.heightIn(max = 460.dp).verticalScroll(rememberScrollState())) {
                    // The text sits in a column capped at 460 dp that scrolls vertically, so long
                    // licences do not overflow the dialog.
                    Text(text, style = MaterialTheme.typography.bodySmall)
                }
            },
        )
    }
}

/** Minutes since midnight as a 24-hour "HH:MM" time, e.g. 1350 → "22:30". */
fun hm(mins: Int): String = "%02d:%02d".format(mins / 60, mins % 60)

/**
 * Mutes the tags newly in [tags] and unmutes those dropped from [state] through Interests, then
 * keeps [tags] as the saved list. A failed call leaves the rest to run.
 */
suspend fun saveMutedTags(tags: List<String>, state: MutableState<List<String>>) {
    // Taken as a set before any change, so both the added and the removed tags are worked out from
    // the same starting list.
    val before = state.value.toSet()
    // Only tags not muted before are sent; a failed mute is skipped, and the loop goes on.
    for (t in tags.toSet() - before) runCatching { Interests.mute(t, true) }
    // Unmuting gets a new state holding the old set, so it cannot change the caller's state.
    unmuteRemovedTags(tags, mutableStateOf(before))
    // The saved list becomes the given tags in their given order, whether or not every call
    // succeeded.
    state.value = tags
}
