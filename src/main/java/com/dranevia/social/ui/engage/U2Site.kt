/*
 * Builds the Compose screens for the website's discussion boards and announcements: entry rows
 * that open the board in a browser, an owner panel to create, schedule and remove announcements, a
 * moderation view for reports, posts and bans, and an in-app banner showing the first live
 * announcement the user has not dismissed. Every network call goes through SiteApi inside a
 * coroutine from rememberCoroutineScope. Most actions use the act helper, so success shows a toast
 * and triggers a reload while failure toasts the error's friendly text. Lists refresh by
 * incrementing an integer reloadKey that keys a LaunchedEffect, which reruns the fetch. Access
 * checks read Session: moderation needs developer role or owner, and announcements need owner.
 */
@file:OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)

package com.dranevia.social.ui.engage

import android.content.Context
import android.content.Intent
import android.graphics.Color as AColor
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material.icons.outlined.Celebration
import androidx.compose.material.icons.outlined.Forum
import androidx.compose.material.icons.outlined.Gavel
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.AuthState
import com.dranevia.social.data.Badges
import com.dranevia.social.data.Session
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.common.Avatar
import com.dranevia.social.ui.common.BadgeRow
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.u2.PickerFlowRowContent
import com.dranevia.social.ui.u4.AlertDialog
import com.dranevia.social.ui.u4.DropdownMenu
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Opens [url] in a browser; tells the user when there is none. */
fun siteOpenUrl(ctx: Context, url: String) = try {
    // FLAG_ACTIVITY_NEW_TASK lets this start from any Context, not only an Activity. Any Throwable
    // from startActivity, for example when no app can handle the view intent, becomes the toast
    // instead of a crash.
    ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
} catch (_: Throwable) { ctx.toast("No browser found") }

/** Runs [block]; on success toasts [done] (if any) and calls [after], on failure toasts the error. */
private fun CoroutineScope.act(ctx: Context, done: String?, block: suspend () -> Unit, after: () -> Unit = {}) = launch {
    // The block runs inside the launched coroutine, so callers return at once. after runs only on
    // success, which is why reload and dialog closing are passed as after: on failure the list
    // stays as it was and any open dialog stays open for another try.
    runCatching { block() }
        .onSuccess { if (done != null) ctx.toast(done); after() }
        .onFailure { ctx.toast(it.friendly()) }
}

/**
 * Maps a board key to its display name through the key/name pairs in SITE_BOARDS; an unknown key
 * is returned unchanged, so a post from a board not in the list still shows its raw key.
 */
private fun boardName(key: String) = SITE_BOARDS.firstOrNull { it.first == key }?.second ?: key

/**
 * Formats epoch millis with a medium date and short time in the device's default locale and time
 * zone, so the same instant reads differently on phones set to other zones.
 */
fun fmt(ms: Long) = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(ms))

/** What an announcement needs to say about when it's live, as plain text. */
private fun SiteAnn.status(): String {
    // The checks run in order against a single reading of the clock, and 0 in either field means
    // unset. With now = 1000: startsAt 2000 gives scheduled; startsAt 0 and endsAt 500 gives
    // ended; endsAt 5000 gives live until; both 0 gives plain Live. The range 1..n keeps endsAt =
    // 0 out of the ended branch.
    val n = System.currentTimeMillis()
    return when {
        startsAt > n -> "Scheduled for ${fmt(startsAt)}"
        endsAt in 1..n -> "Ended ${fmt(endsAt)}"
        endsAt > 0 -> "Live until ${fmt(endsAt)}"
        else -> "Live"
    }
}

/**
 * A tappable card for settings lists: the whole Surface takes onClick, and the subtitle is capped
 * at two lines with an ellipsis so long text keeps the cards an even height.
 */
@Composable private fun EntryCard(icon: ImageVector, title: String, sub: String, onClick: () -> Unit) {
    Surface(onClick, Modifier.fillMaxWidth().padding(bottom = 8.dp), shape = RoundedCornerShape(20.dp),
        color = MaterialTheme.colorScheme.surfaceContainerLow) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // The icon sits in a 44 dp circle tinted with the primary container colour; the icon's
            // content description is null because the title text next to it already names the
            // entry.
            Box(Modifier.size(44.dp).background(MaterialTheme.colorScheme.primaryContainer, CircleShape),
                contentAlignment = Alignment.Center) {
                Icon(icon, null, tint = MaterialTheme.colorScheme.onPrimaryContainer)
            }
            Spacer(Modifier.width(16.dp))
            // weight(1f) makes the text column take the width left after the icon and the trailing
            // arrow, so the arrow always stays at the right edge.
            Column(Modifier.weight(1f)) {
                Text(title, style = MaterialTheme.typography.titleMedium)
                Text(sub, color = MaterialTheme.colorScheme.onSurfaceVariant, overflow = TextOverflow.Ellipsis,
                    maxLines = 2, style = MaterialTheme.typography.bodySmall)
            }
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/**
 * Settings entry points: Harbor (open to everyone) and, for developers and
 * the owner, discussion moderation.
 */
@Composable fun U2SiteSettingsEntries() {
    // me is non-null only when the session is in the Ready state; the moderation entry needs both
    // that and either developer role or owner, so a signed-out owner does not see it here.
    val ctx = LocalContext.current
    val me = Session.state.collectAsState().value as? AuthState.Ready
    EntryCard(Icons.Outlined.Forum, "Harbor", "Talk about Ripple with everyone on the Lantern Hollow site") {
        siteOpenUrl(ctx, "https://lanternhollow.example/#ripple-discussion")
    }
    // Nav.go with "site/mod" is expected to land on U2SiteRoute with page "mod", which renders
    // ModerationScreen and repeats the same permission check there.
    if (me != null && (me.role.dev || Session.isOwner())) {
        EntryCard(Icons.Outlined.Gavel, "Discussion moderation", "Harbor reports, pins, locks and bans") {
            Nav.go("site/mod")
        }
    }
}

/** Row linking to the Harbor discussions on the website. */
@Composable fun U2SiteAboutRow() {
    val ctx = LocalContext.current
    // The whole row is the click target, with a 56 dp minimum height and Role.Button so
    // accessibility services announce it as a button.
    Row(
        Modifier.fillMaxWidth().heightIn(min = 56.dp)
            .clickable(role = Role.Button) { siteOpenUrl(ctx, "https://lanternhollow.example/#ripple-discussion") }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Outlined.Forum, null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
        Spacer(Modifier.width(16.dp))
        Column(Modifier.weight(1f)) {
            Text("Discussions", style = MaterialTheme.typography.bodyLarge)
            Text("Harbor: ask questions and share ideas on the website",
                color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/** Harbor moderation: report queue, post deletion, board controls and bans. */
@Composable private fun ModerationScreen() {
    // Collecting Session.state as Compose state makes the screen recompose when the session
    // changes, so the permission check below is re-evaluated on sign-in or sign-out.
    val st by Session.state.collectAsState()
    Scaffold(topBar = { TopAppBar(title = { Text("Discussion moderation") }) }) { pad ->
        val me = st as? AuthState.Ready
        // This lets an owner through even when the session is not Ready, while a developer needs a
        // Ready session with role.dev; everyone else sees the not-available message and the
        // moderation content is never composed.
        if (me?.role?.dev != true && !Session.isOwner()) {
            EmptyState("Not available", "Only developers can moderate discussions.", Modifier.padding(pad))
            return@Scaffold
        }
        // verticalScroll wraps SiteModeration because it emits its items straight into this Column
        // rather than scrolling itself; imePadding keeps the lower fields above the keyboard.
        Column(Modifier.fillMaxSize().padding(pad).verticalScroll(rememberScrollState()).imePadding()
            .padding(bottom = 32.dp)) { SiteModeration() }
    }
}

/**
 * Section heading: the heading() semantics lets screen readers jump between sections.
 */
@Composable private fun Head(text: String) = Text(text, Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 6.dp).semantics { heading() },
    color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleMedium)

/** Site owner controls: Beacons (announcements) plus Harbor moderation. */
@Composable fun U2SiteOwner() {
    // Returns before emitting anything when the current user is not the owner, so callers can
    // place this unconditionally inside a settings screen.
    if (!Session.isOwner()) return
    Head("Beacons — announcements"); AnnouncementsPanel()
    Head("Harbor — discussion moderation"); SiteModeration()
}

/**
 * Secondary explanatory text in the muted colour, indented to line up with the cards.
 */
@Composable private fun Hint(text: String) =
    Text(text, Modifier.padding(horizontal = 16.dp, vertical = 4.dp), color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall)

/**
 * Card container used for each list item; content is laid out in a padded Column, so callers emit
 * children vertically.
 */
@Composable private fun Box16(content: @Composable () -> Unit) =
    Surface(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp), shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surfaceContainerLow) { Column(Modifier.padding(12.dp)) { content() } }

/** Manage announcements: create, edit, remove, schedule, targets and style. */
@Composable private fun AnnouncementsPanel() {
    // items null means the first load has not finished and nothing is listed, an empty list shows
    // the no-announcements hint, and error holds the last failure text until a later load
    // succeeds.
    val ctx = LocalContext.current; val scope = rememberCoroutineScope()
    var reloadKey by remember { mutableIntStateOf(0) }
    var items by remember { mutableStateOf<List<SiteAnn>?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    var editing by remember { mutableStateOf<SiteAnn?>(null) }
    var editorOpen by remember { mutableStateOf(false) }
    var removing by remember { mutableStateOf<SiteAnn?>(null) }

    // Keyed on reloadKey, so every call to reload cancels any running fetch and starts a fresh
    // one; a failure leaves the previous items on screen and only sets error.
    LaunchedEffect(reloadKey) {
        try { items = SiteApi.manage(); error = null } catch (t: Throwable) { error = t.friendly() }
    }
    fun reload() { reloadKey++ }

    Hint("Shows on the Lantern Hollow website (banner at the top and/or on an app card) and as a dismissible banner inside Sonar and Ripple. Older app versions show one aimed at both apps in their classic banner.")
    Row(Modifier.padding(horizontal = 16.dp, vertical = 6.dp)) {
        Button(onClick = { editorOpen = true }) { Text("New announcement") }
    }
    error?.let { Hint(it) }
    val list = items
    // The empty hint needs a completed load, so it is not shown while items is still null.
    if (list != null && list.isEmpty()) Hint("No announcements yet.")
    list?.forEach { a ->
        Box16 {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The icon matches the announcement's style through styleIcon, with unknown styles
                // falling back to the info icon.
                Icon(styleIcon(a.style), null); Spacer(Modifier.width(8.dp))
                Column(Modifier.weight(1f)) {
                    Text(a.title, style = MaterialTheme.typography.titleSmall)
                    Text(a.status(), color = MaterialTheme.colorScheme.onSurfaceVariant)
                    // Targets are joined as stored, raw keys included, for example two targets
                    // give "On site · ripple".
                    Text("On " + a.targets.joinToString(" · "))
                }
            }
            // Body text is optional; a blank body adds neither the spacer nor the text.
            a.text.takeIf(String::isNotBlank)?.let { Spacer(Modifier.height(4.dp)); Text(it) }
            Spacer(Modifier.height(6.dp))
            Row {
                TextButton(onClick = { editing = a }) { Text("Edit") }
                TextButton(onClick = { removing = a }) { Text("Remove") }
            }
        }
    }

    // One editor serves both cases: editorOpen with editing null creates, and a non-null editing
    // edits that announcement. Both flags are cleared on dismiss and on save, and only a save
    // triggers reload.
    if (editorOpen || editing != null) AnnEditor(initial = editing, onDismiss = { editorOpen = false; editing = null }, onSaved = { editorOpen = false; editing = null; reload() })
    // Removal goes through a confirm dialog; on success act's after clears removing and reloads,
    // and on failure the dialog stays open with the error toasted.
    removing?.let { a ->
        AlertDialog(onDismissRequest = { removing = null }, confirmButton = {
            TextButton(onClick = { scope.act(ctx, "Removed", { SiteApi.deleteAnnouncement(a.id) }) { removing = null; reload() } }) { Text("Remove") }
        }, dismissButton = { TextButton(onClick = { removing = null }) { Text("Cancel") } },
            title = { Text("Remove announcement?") },
            text = { Text("“${a.title}” disappears from the website and the apps. It stays in the audit log.") })
    }
}

/**
 * Editor dialog for one announcement; initial null means create, otherwise its fields seed the
 * inputs and saving updates that announcement's id.
 */
@Composable private fun AnnEditor(initial: SiteAnn?, onDismiss: () -> Unit, onSaved: () -> Unit) {
    val ctx = LocalContext.current; val scope = rememberCoroutineScope()
    // The text inputs use rememberSaveable so typed text survives configuration changes; initial
    // only seeds the first composition.
    var title by rememberSaveable { mutableStateOf(initial?.title ?: "") }
    var body by rememberSaveable { mutableStateOf(initial?.text ?: "") }
    var link by rememberSaveable { mutableStateOf(initial?.link ?: "") }
    var linkLabel by rememberSaveable { mutableStateOf(initial?.linkLabel ?: "") }
    var style by rememberSaveable { mutableStateOf(initial?.style ?: "info") }
    // A new announcement starts aimed at all three targets the chips offer; an existing one starts
    // with its stored targets as a set, so duplicates collapse.
    var targets by remember { mutableStateOf(initial?.targets?.toSet() ?: setOf("site", "card:ripple", "ripple")) }
    // A start time already in the past is dropped.
    val startState = rememberSaveable { mutableLongStateOf(if ((initial?.startsAt ?: 0L) > System.currentTimeMillis()) initial!!.startsAt else 0L) }
    var startsAt by startState
    // 0 means no end, shown as "Does not end"; unlike the start time, a past end time is kept as
    // is.
    var endsAt by rememberSaveable { mutableLongStateOf(initial?.endsAt ?: 0L) }
    val pickingState = remember { mutableStateOf<String?>(null) } // "start" | "end"
    var picking by pickingState
    var busy by remember { mutableStateOf(false) }
    // Adds the target when absent and removes it when present; an empty set disables Save.
    fun toggle(t: String) { targets = if (t in targets) targets - t else targets + t }
    // Save needs a non-blank title, at least one target and no save in flight; busy stops a second
    // tap from sending a duplicate request.
    AlertDialog(onDismissRequest = onDismiss, confirmButton = {
        TextButton(enabled = !busy && title.isNotBlank() && targets.isNotEmpty(), onClick = {
            val payload = mutableMapOf<String, Any>(
                "title" to title.trim(), "style" to style, "targets" to targets.toList(),
                "startsAt" to startsAt, "endsAt" to endsAt,
            )
            body.trim().takeIf(String::isNotBlank)?.let { payload["text"] = it }
            link.trim().takeIf(String::isNotBlank)?.let { l ->
                payload["link"] = l
                // The button label is sent only together with a link; with a blank link and label
                // "Read", neither key goes into the payload.
                linkLabel.trim().takeIf(String::isNotBlank)?.let { payload["linkLabel"] = it }
            }
            busy = true
            scope.launch {
                runCatching {
                    // startsAt and endsAt always go in the payload, with 0 for unset, while text,
                    // link and linkLabel are left out when blank rather than sent empty.
                    if (initial == null) SiteApi.createAnnouncement(payload) else SiteApi.updateAnnouncement(initial.id, payload)
                }.onSuccess { ctx.toast("Announcement saved"); onSaved() }
                    .onFailure { ctx.toast(it.friendly()) }
                // busy is cleared after success and failure alike, so a failed save can be retried
                // from the same dialog.
                busy = false
            }
        }) { Text("Save") }
    }, dismissButton = { TextButton(onDismiss) { Text("Cancel") } },
        title = { Text(if (initial == null) "New announcement" else "Edit announcement") },
        text = { Column {
            OutlinedTextField(title, { title = it }, label = { Text("Title") }, singleLine = true, modifier = Modifier.fillMaxWidth())
            Spacer(Modifier.height(8.dp))
            OutlinedTextField(body, { body = it }, label = { Text("Text (optional)") }, modifier = Modifier.fillMaxWidth(), minLines = 2)
            Spacer(Modifier.height(8.dp))
            OutlinedTextField(link, { link = it }, label = { Text("Link (optional)") }, singleLine = true, modifier = Modifier.fillMaxWidth())
            Spacer(Modifier.height(8.dp))
            OutlinedTextField(linkLabel, { linkLabel = it }, label = { Text("Button text (optional)") }, singleLine = true, modifier = Modifier.fillMaxWidth())
            Spacer(Modifier.height(12.dp)); Text("Style")
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) { listOf("info", "warning", "celebrate").forEach { s ->
                FilterChip(style == s, { style = s }, { Text(s.replaceFirstChar { it.uppercase() }) })
            } }
            Spacer(Modifier.height(12.dp)); Text("Shows on")
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) { listOf("site", "card:ripple", "ripple").forEach { t ->
                FilterChip(t in targets, { toggle(t) }, { Text(t.substringAfter(':').replaceFirstChar { it.uppercase() }) })
            } }
            Spacer(Modifier.height(12.dp))
            // 0 reads as "Live now", which is also what the dropped past start time from the
            // existing announcement turns into; the other chip opens the picker.
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) { PickerFlowRowContent(startState, pickingState)(this) }
            OutlinedButton(onClick = { picking = "end" }, modifier = Modifier.fillMaxWidth()) {
                Text(if (endsAt > 0) "Ends ${fmt(endsAt)}" else "Does not end")
            }
            Hint("These follow the date and time on your phone.")
        } })

    // Opens the picker for whichever button set picking, seeding it with that field's current
    // value; picking clears on both cancel and confirm.
    picking?.let { which ->
        PickDateTime(
            initial = if (which == "start") startsAt else endsAt,
            onDismiss = { picking = null },
            onPicked = { ms -> if (which == "start") startsAt = ms else endsAt = ms; picking = null },
        )
    }
}

/** Two-step date + time picker; yields epoch millis. */
@Composable private fun PickDateTime(initial: Long, onDismiss: () -> Unit, onPicked: (Long) -> Unit) {
    // A value of 0 has no date yet, so the default is one hour from now; at 23:20 that rolls to
    // tomorrow and the time picker opens at hour 0.
    val cal = Calendar.getInstance()
    if (initial > 0) cal.timeInMillis = initial else cal.add(Calendar.HOUR_OF_DAY, 1)
    // The date picker works in UTC midnights; normalize so the local day is
    // the one shown.
    val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
        // clear() zeroes all fields first, so the only values set are the local year, month and
        // day at 00:00 UTC, with no leftover hours that could move the shown day.
        clear(); set(cal[Calendar.YEAR], cal[Calendar.MONTH], cal[Calendar.DAY_OF_MONTH])
    }
    val dateState = rememberDatePickerState(utc.timeInMillis)
    // Minutes always start at 0, even when an existing time had other minutes, so an unchanged
    // 14:45 start comes back as 14:00.
    val timeState = rememberTimePickerState(cal[Calendar.HOUR_OF_DAY], 0)
    var step by remember { mutableIntStateOf(0) }
    // step 0 shows the date dialog and "Next" switches to step 1; cancelling at either step calls
    // onDismiss without picking anything.
    if (step == 0) {
        DatePickerDialog(onDismissRequest = onDismiss, confirmButton = {
            TextButton(onClick = { step = 1 }) { Text("Next") }
        }, dismissButton = { TextButton(onDismiss) { Text("Cancel") } }) { DatePicker(dateState) }
    } else {
        AlertDialog(onDismissRequest = onDismiss, confirmButton = {
            TextButton(onClick = {
                val date = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                    // If the date selection was cleared, the day the picker opened on is used.
                    timeInMillis = dateState.selectedDateMillis ?: utc.timeInMillis
                }
                onPicked(Calendar.getInstance().apply {
                    set(date[Calendar.YEAR], date[Calendar.MONTH], date[Calendar.DAY_OF_MONTH], timeState.hour, timeState.minute, 0)
                    set(Calendar.MILLISECOND, 0)
                }.timeInMillis)
            }) { Text("OK") }
        }, dismissButton = { TextButton(onDismiss) { Text("Cancel") } },
            title = { Text("Pick a time") }, text = { TimePicker(timeState) })
    }
}

/**
 * Unknown or empty style keys get the info icon, matching the info colours the banner uses for the
 * same case.
 */
private fun styleIcon(s: String) = when (s) {
    "warning" -> Icons.Outlined.Warning
    "celebrate" -> Icons.Outlined.Celebration
    else -> Icons.Outlined.Info
}

/**
 * The user-facing banner: the first live announcement that the user hasn't
 * dismissed on this device.
 */
@Composable fun U2SiteBanner() {
    // Collecting SiteBanners.items as state makes the banner appear, change or vanish whenever
    // that flow emits a new list.
    val ctx = LocalContext.current
    val items by SiteBanners.items.collectAsState()
    // The dismissed set is read once per composition entry and then kept locally, so dismissing
    // updates the screen at once without rereading storage.
    var dismissed by remember { mutableStateOf(SiteBanners.dismissed(ctx)) }
    // List order decides priority: the first item that is live and not dismissed wins, and when
    // none qualifies nothing is emitted at all.
    val shown = items.firstOrNull { it.liveNow && it.id !in dismissed } ?: return
    val colors = MaterialTheme.colorScheme
    // Warning uses the error container colours, celebrate the tertiary ones, and any other style
    // the primary container ones, each with its matching foreground colour and icon.
    val (bg, fg, icon) = when (shown.style) {
        "warning" -> Triple(colors.errorContainer, colors.onErrorContainer, Icons.Outlined.Warning)
        "celebrate" -> Triple(colors.tertiaryContainer, colors.onTertiaryContainer, Icons.Outlined.Celebration)
        else -> Triple(colors.primaryContainer, colors.onPrimaryContainer, Icons.Outlined.Info)
    }
    // statusBarsPadding after the background lets the banner colour fill behind the status bar
    // while its content stays below it.
    Row(
        Modifier.fillMaxWidth().background(bg).statusBarsPadding()
            .then(if (shown.link != null) Modifier.clickable(onClickLabel = shown.linkLabel ?: "Open link", role = Role.Button) { siteOpenUrl(ctx, shown.link) } else Modifier)
            .padding(start = 16.dp, top = 6.dp, end = 4.dp, bottom = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, null, tint = fg); Spacer(Modifier.size(10.dp))
        Column(Modifier.weight(1f)) {
            Text(shown.title, color = fg, style = MaterialTheme.typography.titleSmall)
            if (shown.text.isNotBlank()) Text(shown.text, color = fg, overflow = TextOverflow.Ellipsis, maxLines = 3,
                style = MaterialTheme.typography.bodySmall)
            // Shows the link label underlined as a visual hint that the banner opens something;
            // only shown when there is a link.
            if (shown.link != null) Text(shown.linkLabel ?: "Learn more", color = fg,
                textDecoration = TextDecoration.Underline, style = MaterialTheme.typography.labelLarge)
        }
        // Dismissal is both saved through SiteBanners and added to the local set, so the banner
        // moves straight on to the next eligible announcement, if any.
        IconButton(onClick = { SiteBanners.dismiss(ctx, shown.id); dismissed = dismissed + shown.id }) {
            Icon(Icons.Filled.Close, "Dismiss", tint = fg)
        }
    }
}

/**
 * Moderation content for one scrolling column: open reports, recent posts per board with paging,
 * and current bans, plus the ban dialog. It emits its items straight into the caller's layout and
 * does not scroll on its own.
 */
@Composable fun SiteModeration() {
    val ctx = LocalContext.current; val scope = rememberCoroutineScope()
    var reloadKey by remember { mutableIntStateOf(0) }
    var reports by remember { mutableStateOf<List<DiscReport>?>(null) }
    var bans by remember { mutableStateOf<List<DiscBan>?>(null) }
    // board is saveable, so the selected board survives configuration changes; it starts on the
    // "ripple" key.
    var board by rememberSaveable { mutableStateOf("ripple") }
    var posts by remember { mutableStateOf<List<DiscPost>?>(null) }
    // cursor is the paging token for the next page of posts; null means no more pages, which hides
    // "Load more".
    var cursor by remember { mutableStateOf<String?>(null) }
    // banFor drives the ban dialog: null keeps it closed, an empty string opens it with a blank
    // username, and a username opens it prefilled.
    var banFor by remember { mutableStateOf<String?>(null) }
    var error by remember { mutableStateOf<String?>(null) }

    fun reload() { reloadKey++ }

    LaunchedEffect(reloadKey) {
        try {
            // Reports load before bans in one try block, so if reports fail, bans keep their
            // previous value and only error is set.
            reports = SiteApi.reports()
            bans = SiteApi.bans()
            error = null
        } catch (t: Throwable) {
            error = t.friendly()
        }
    }
    // Recent posts on the selected board.
    LaunchedEffect(reloadKey, board) {
        // Resetting to null first shows the loading hint while the new board's first page loads,
        // instead of the previous board's posts.
        posts = null
        // The page is a pair of posts and next cursor; passing null as the cursor asks for the
        // first page, and a reload or board change always restarts from there.
        try { val page = SiteApi.board(board, "new", null); posts = page.first; cursor = page.second }
        catch (t: Throwable) { if (t is CancellationException) throw t; posts = emptyList(); error = t.friendly() }
    }

    error?.let { Hint(it) }
    Text("Open reports", Modifier.padding(start = 16.dp, top = 8.dp, bottom = 4.dp).semantics { heading() },
        style = MaterialTheme.typography.titleSmall)
    val reportList = reports
    when {
        reportList == null -> Hint("Loading…")
        reportList.isEmpty() -> Hint("Nothing reported. 🎉")
    }
    reportList?.forEach { report ->
        Box16 {
            PostHeader(report.post)
            Text(report.post.text, Modifier.padding(top = 4.dp), style = MaterialTheme.typography.bodyMedium)
            // Pluralises on the Long count, so 1 gives "1 report" and 3 gives "3 reports",
            // followed by the reasons and the board's display name.
            Text("${report.count} report${if (report.count == 1L) "" else "s"}: ${report.reasons} · ${boardName(report.post.board)}",
                color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
            FlowRow8 {
                // Each report action reloads reports, bans and posts on success, so the handled
                // report leaves the queue.
                TextButton(onClick = { scope.act(ctx, "Dismissed", { SiteApi.dismissReports(report.post.id) }, ::reload) }) { Text("Dismiss") }
                TextButton(onClick = { scope.act(ctx, "Post deleted", { SiteApi.deletePost(report.post.id) }, ::reload) }) { Text("Remove") }
                // Ban only opens the dialog with the author's username; nothing is sent until the
                // dialog confirms.
                TextButton(onClick = { banFor = report.post.author.username }) { Text("Ban") }
            }
        }
    }
    Text("Recent posts", Modifier.padding(start = 16.dp, top = 16.dp, bottom = 4.dp).semantics { heading() },
        style = MaterialTheme.typography.titleSmall)
    Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Selecting a chip changes board, which reruns the post LaunchedEffect through its board
        // key.
        SITE_BOARDS.forEach { (key, name) ->
            FilterChip(board == key, { board = key }, { Text(name) })
        }
    }
    val postList = posts
    when {
        postList == null -> Hint("Loading…")
        postList.isEmpty() -> Hint("No posts in ${boardName(board)} yet.")
    }
    // ModPost gets this scope and reload so its menu actions refresh the whole moderation view,
    // and its Ban item feeds banFor here.
    postList?.forEach { post -> Box16 { ModPost(post, scope, ctx, ::reload) { banFor = it } } }
    cursor?.let { next ->
        TextButton(onClick = {
            val b = board
            scope.launch {
                // Uses the board and cursor current at the tap; the new page is appended to the
                // loaded posts and its cursor replaces the old one, unless either changed meanwhile.
                runCatching { SiteApi.board(b, "new", next) }
                    .onSuccess { page -> if (board == b && cursor == next) { posts = posts.orEmpty() + page.first; cursor = page.second } }
                    .onFailure { ctx.toast(it.friendly()) }
            }
        }, Modifier.padding(horizontal = 8.dp)) { Text("Load more") }
    }
    Text("Discussion bans", Modifier.padding(start = 16.dp, top = 16.dp, bottom = 4.dp).semantics { heading() },
        style = MaterialTheme.typography.titleSmall)
    val banList = bans
    if (banList != null && banList.isEmpty()) Hint("Nobody is banned.")
    banList?.forEach { ban ->
        Box16 {
            Text("@${ban.user.username}")
            // A non-permanent ban with no until date falls back to 0, which formats as the start
            // of the epoch in the local zone.
            Text(if (ban.permanent) "Permanent ban" else "Until ${fmt(ban.until ?: 0)}",
                color = MaterialTheme.colorScheme.onSurfaceVariant)
            Text("“${ban.reason}” · by @${ban.by}", color = MaterialTheme.colorScheme.onSurfaceVariant)
            FlowRow8 {
                TextButton(onClick = { scope.act(ctx, "Ban lifted", { SiteApi.unban(ban.user.username) }, ::reload) }) { Text("Lift ban") }
                // Sends the "no_more" decision for the user's appeal and reloads on success.
                TextButton(onClick = { scope.act(ctx, "No further appeals", { SiteApi.decideAppeal(ban.user.username, "no_more") }, ::reload) }) { Text("No further appeals") }
            }
        }
    }
    Row(Modifier.padding(horizontal = 16.dp, vertical = 6.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Opens the ban dialog with an empty username so any account can be banned by name.
        OutlinedButton(onClick = { banFor = "" }) { Text("Ban user") }
        TextButton(onClick = { siteOpenUrl(ctx, "https://lanternhollow.example/#$board-discussion") }) { Text("Open on the site") }
    }
    Hint("Moderators are the owner and accounts with developer access. Every action here is saved in the audit log.")

    // Both closing and a successful ban clear banFor; only a ban also reloads the lists.
    banFor?.let { who ->
        BanDialog(who, onDismiss = { banFor = null }, onDone = { banFor = null; reload() })
    }
}

/**
 * One post in the recent list with a moderation menu. Actions run in the parent's scope and call
 * refresh on success; Ban hands the author's username to onBan.
 */
@Composable private fun ModPost(post: DiscPost, scope: CoroutineScope, ctx: Context, refresh: () -> Unit, onBan: (String) -> Unit) {
    var menu by remember { mutableStateOf(false) }
    Row(verticalAlignment = Alignment.Top) {
        Column(Modifier.weight(1f)) {
            PostHeader(post)
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Pinned and locked markers are small primary-tinted icons in front of the text,
                // each with a content description for screen readers.
                if (post.pinned) {
                    Icon(Icons.Filled.PushPin, "Pinned", Modifier.size(14.dp), tint = MaterialTheme.colorScheme.primary)
                    Spacer(Modifier.width(4.dp))
                }
                if (post.locked) {
                    Icon(Icons.Filled.Lock, "Locked", Modifier.size(14.dp), tint = MaterialTheme.colorScheme.primary)
                    Spacer(Modifier.width(4.dp))
                }
                Text(post.text, Modifier.padding(top = 2.dp), style = MaterialTheme.typography.bodyMedium)
            }
            // The like count is hidden when it is 0.
            if (post.likes > 0) Text("♥ ${post.likes}", color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall)
        }
        Box {
            // The menu button's description names the post's author, so screen readers can tell
            // the many identical buttons apart.
            IconButton(onClick = { menu = true }) { Icon(Icons.Filled.MoreVert, "Moderate post by @${post.author.username}") }
            DropdownMenu(menu, { menu = false }) {
                // Pin passes null as the success message, so a successful pin shows no toast and
                // only refreshes.
                DropdownMenuItem(text = { Text("Pin") }, onClick = { menu = false; scope.act(ctx, null, { SiteApi.pin(post) }, refresh) })
                DropdownMenuItem(text = { Text("Lock") }, onClick = { menu = false; scope.act(ctx, "Locked", { SiteApi.lock(post) }, refresh) })
                // Closes the menu before handing over the username, so the dropdown does not stay
                // open under the ban dialog.
                DropdownMenuItem(text = { Text("Ban") }, onClick = { menu = false; onBan(post.author.username) })
                DropdownMenuItem(text = { Text("Delete") }, onClick = { menu = false; scope.act(ctx, "Deleted", { SiteApi.delete(post) }, refresh) })
            }
        }
    }
}

/**
 * Dialog that bans a user for a number of days, optionally deleting their posts; onDone runs only
 * after a successful ban.
 */
@Composable private fun BanDialog(username: String, onDismiss: () -> Unit, onDone: () -> Unit) {
    val ctx = LocalContext.current; val scope = rememberCoroutineScope()
    // username seeds the field only on first composition; after that the field holds whatever was
    // typed.
    var user by rememberSaveable { mutableStateOf(username) }
    var days by rememberSaveable { mutableIntStateOf(7) }
    var reason by rememberSaveable { mutableStateOf("") }
    var purge by rememberSaveable { mutableStateOf(false) }
    var busy by remember { mutableStateOf(false) }
    AlertDialog(onDismissRequest = onDismiss,
        confirmButton = { TextButton(enabled = !busy && user.isNotBlank() && reason.isNotBlank(), onClick = {
            busy = true
            scope.launch {
                // The username is trimmed of whitespace first, then of leading and trailing '@',
                // so "@ann " is sent as "ann".
                runCatching { SiteApi.ban(user.trim().trim('@'), days, reason.trim(), purge) }
                    .onSuccess {
                        ctx.toast(if (purge) "Banned. Their posts are being deleted in the background." else "Banned")
                        onDone()
                    }
                    .onFailure { ctx.toast(it.friendly()) }
                // busy resets after either outcome, so a failed ban can be retried without
                // reopening the dialog.
                busy = false
            }
        }) { Text("Ban") } },
        dismissButton = { TextButton(onDismiss) { Text("Cancel") } },
        title = { Text("Ban user") },
        text = { Column {
            OutlinedTextField(user, { user = it }, label = { Text("Username") }, singleLine = true, modifier = Modifier.fillMaxWidth())
            OutlinedTextField(reason, { reason = it }, label = { Text("Reason (shown to the user)") }, modifier = Modifier.fillMaxWidth(), minLines = 2)
            // Input that does not parse as an Int is ignored and days keeps its last value;
            // clearing the field to "" leaves 7 showing, so the field is never empty.
            OutlinedTextField(days.toString(), { v -> v.toIntOrNull()?.let { days = it } }, label = { Text("Days") }, singleLine = true, modifier = Modifier.fillMaxWidth())
            Row(verticalAlignment = Alignment.CenterVertically) { Checkbox(purge, { purge = it }); Text("Delete all their posts") }
            Hint("For spam and obvious abuse bans. The posts are removed in the background and restored if you lift the ban.")
            // The preview adds days times 86,400,000 ms per day to the current time; 7 days adds
            // 604,800,000 ms.
            Hint("Applies until ${fmt(System.currentTimeMillis() + days * 86_400_000L)}.")
        } })
}

/**
 * Wraps action buttons onto further lines when they do not fit the width, with 8 dp between them.
 */
@Composable private fun FlowRow8(content: @Composable () -> Unit) =
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) { content() }

/** Author header for moderation cards: avatar, name, badges, ribbon, handle and time. */
@Composable private fun PostHeader(post: DiscPost) {
    val author = post.author
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Avatar shown at 28 dp, with the display name passed alongside the image.
        Avatar(author.avatar, author.displayName, 28.dp)
        Spacer(Modifier.width(8.dp))
        // weight(1f, fill = false) lets a long name shrink and ellipsize so the badges, ribbon and
        // handle keep their room, without stretching a short name.
        Text(author.displayName, Modifier.weight(1f, fill = false), overflow = TextOverflow.Ellipsis, maxLines = 1,
            style = MaterialTheme.typography.titleSmall)
        Spacer(Modifier.width(4.dp)); BadgeRow(Badges.of(author.badges), 14.dp, false)
        author.ribbonText?.let { label ->
            val tint = author.ribbonColor?.let { runCatching { Color(AColor.parseColor(it)) }.getOrNull() }
                ?: MaterialTheme.colorScheme.primary
            Spacer(Modifier.width(4.dp))
            // RoundedCornerShape(50) is a 50 percent corner radius, giving the ribbon fully
            // rounded pill ends behind bold white text.
            Text(label, Modifier.background(tint, RoundedCornerShape(50)).padding(horizontal = 6.dp, vertical = 1.dp),
                color = Color.White, fontWeight = FontWeight.Bold, maxLines = 1, style = MaterialTheme.typography.labelSmall)
        }
        Spacer(Modifier.width(6.dp))
        // Handle and post time share one line that ellipsizes, so the header never wraps to a
        // second row.
        Text("@${author.username} · ${fmt(post.createdAt)}", color = MaterialTheme.colorScheme.onSurfaceVariant,
            overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.typography.labelSmall)
    }
}

/**
 * Routes the page part of a site route: "mod" shows the moderation screen, any other page shows a
 * not-found state; arg is not used by either.
 */
@Composable fun U2SiteRoute(page: String, arg: String) = when (page) {
    "mod" -> ModerationScreen()
    else -> EmptyState("Not found", "")
}
