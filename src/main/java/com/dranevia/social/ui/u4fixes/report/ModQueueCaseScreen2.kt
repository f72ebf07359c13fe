/*
 * Shows one moderation case as a scrolling body with a fixed action bar below it, inside the
 * caller's column. The case arrives as a loosely typed map in a State holder, alongside a separate
 * error State. Only a loaded, error-free case reaches the layout. Nested fields are read through
 * the str, map, list, bool and long helpers, and the code adds its own ?: fallbacks where str
 * yields null. Action buttons only write an action key into the shared acting state for the caller
 * to handle; chat context is the one button that navigates directly.
 */
package com.dranevia.social.ui.u4fixes.report

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Block
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Forum
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material.icons.rounded.PriorityHigh
import androidx.compose.material.icons.rounded.Visibility
import androidx.compose.material.icons.rounded.VisibilityOff
import androidx.compose.material.icons.rounded.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.bool
import com.dranevia.social.data.list
import com.dranevia.social.data.long
import com.dranevia.social.data.map
import com.dranevia.social.data.str
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.Avatar
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.common.SectionLabel
import java.io.File
import kotlinx.coroutines.launch

/** Body of the report case page: the case, its reports, its history and the moderator actions. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ColumnScope.ModQueueCaseScreen2(
    cs: ColorScheme,
    c: State<Map<String, Any?>?>,
    err: State<String?>,
    id: String,
    acting: MutableState<String?>,
) {
    // An error takes priority over data: if both are set, only the error shows, and the early
    // return also skips the action bar.
    err.value?.let { EmptyState("Couldn’t load this report", it); return }
    // A null case means it is still loading, so a centered spinner is shown and the function
    // returns before any field is read; everything below can rely on cs2 being present.
    val cs2 = c.value ?: run {
        Box(Modifier.fillMaxWidth().padding(40.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator() }
        return
    }

    // content, owner and can are read once here because both the scrolling body and the action bar
    // depend on them.
    val content = map(cs2["content"]); val owner = map(cs2["owner"]); val can = map(cs2["can"])
    // Only the exact status "open" counts as open; any other or missing status is treated as
    // closed, which hides Dismiss and shows Reopen.
    val open = str(cs2["status"]) == "open"

    // weight(1f) gives the scrolling body the leftover height of the parent column, which keeps
    // the divider and action bar pinned beneath it.
    Column(Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        // Header.
        Row(Modifier, verticalAlignment = Alignment.CenterVertically) {
            Icon(kindIcon(str(cs2["kind"]) ?: ""), null, tint = cs.primary)
            Spacer(Modifier.width(8.dp))
            // A missing kindLabel becomes an empty string, so the title then begins with the
            // separator, for example " · " followed by the state label.
            val kindText = (str(cs2["kindLabel"]) ?: "").replaceFirstChar { it.uppercase() }
            Text("$kindText · ${stateLabel(str(content["state"]))}", modifier = Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
            // The Urgent tag appears only when the urgent flag is true, and it sits after the
            // weighted title so it stays at the row's end.
            if (bool(cs2["urgent"])) Tag("Urgent", cs.error, cs.onError, Icons.Rounded.PriorityHigh)
        }

        // Owner card; opens the owner's profile.
        Spacer(Modifier.height(12.dp))
        // Tapping the owner card pushes the profile only when the owner has an id; without one the
        // click does nothing.
        Surface(
            onClick = { str(owner["id"])?.let { Nav.push(Screen.Profile(it)) } },
            shape = RoundedCornerShape(18.dp),
            color = cs.surfaceContainer,
        ) {
            Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                Avatar(str(owner["avatar"]), str(owner["name"]) ?: "?", 36.dp)
                Spacer(Modifier.width(10.dp))
                Column(Modifier.weight(1f)) {
                    Text(str(owner["name"]) ?: "?", style = MaterialTheme.typography.titleSmall)
                    Text("@${str(owner["username"]) ?: "?"}", color = cs.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
                }
            }
        }

        // Content mini-card.
        Spacer(Modifier.height(10.dp))
        Surface(shape = RoundedCornerShape(18.dp), color = cs.surfaceContainerLow) {
            Column(Modifier.padding(12.dp)) {
                Text(str(content["text"]) ?: "", color = cs.onSurface, style = MaterialTheme.typography.bodyMedium)
                // A reported video or voice note, fetched and played on request.
                list(content["media"]).map(::map).forEach { MediaBox(it) }
            }
        }

        // Common reason.
        SectionLabel("Why people reported it", modifier = Modifier.padding(top = 8.dp))
        FlowRow(
            Modifier.padding(horizontal = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // Each reason entry is turned into a map and shown as a chip, and FlowRow wraps the
            // chips onto new lines when they overflow the width.
            list(cs2["reasons"]).map(::map).forEach { reason ->
                Surface(shape = RoundedCornerShape(50), color = cs.secondaryContainer) {
                    Text(
                        str(reason["label"]) ?: "",
                        Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                        color = cs.onSecondaryContainer,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }
        }

        // Reports list.
        val reports = list(cs2["reports"])
        // The count is the raw size of the reports list, taken before the entries are converted to
        // maps.
        SectionLabel("Reports (${reports.size})", modifier = Modifier.padding(top = 8.dp))
        reports.map(::map).forEach { r ->
            val by = map(r["by"])
            Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 6.dp)) {
                Avatar(str(by["avatar"]), str(by["name"]) ?: "?", 28.dp)
                Spacer(Modifier.width(10.dp))
                Column(Modifier.weight(1f)) {
                    Text(
                        "@${str(by["username"]) ?: "?"} · ${str(r["reasonLabel"]) ?: "?"}" +
                            if (bool(r["blocked"])) " · blocked them" else "",
                        style = MaterialTheme.typography.labelLarge,
                    )
                    // A missing or blank note renders no Text at all, so the row shows only its
                    // header and timestamp lines.
                    str(r["note"])?.takeIf { it.isNotBlank() }?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
                    // An app value of "web" becomes " · web"; a missing app adds nothing to the
                    // timestamp line.
                    val app = str(r["app"])?.let { " · $it" } ?: ""
                    // A suffix is added only when the report's status differs from "open"; a
                    // report marked "resolved" gets " · resolved" after its age.
                    val status = str(r["status"]).let { if (it != null && it != "open") " · $it" else "" }
                    Text(
                        "${ago(long(r["at"]))}$app$status",
                        color = cs.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }

        // Log.
        val log = list(cs2["log"]).map(::map)
        // The History heading is shown only when at least one log entry exists.
        if (log.isNotEmpty()) {
            SectionLabel("History", modifier = Modifier.padding(top = 8.dp))
            log.forEach { LogRow(it) }
        }

        // This leaves room between the last row and the divider so the final content is not flush
        // against it.
        Spacer(Modifier.height(16.dp))
    }

    // Action bar.
    HorizontalDivider(color = cs.outlineVariant.copy(alpha = 0.5f))
    // The bar scrolls horizontally because the number of buttons varies by case, and
    // navigationBarsPadding keeps it clear of the system navigation bar.
    Row(
        Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).navigationBarsPadding().padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Setting acting does not carry out the action; it only records which action was chosen
        // for the caller.
        if (open) PillButton("Dismiss", { acting.value = "dismiss" }, tonal = true, height = 40.dp)
        // Chat context appears only for open cases of kind "message" and opens that page with this
        // case id.
        if (open && str(cs2["kind"]) == "message") PillButton("Chat context", {
            Nav.push(Screen.PageArg("u4r/chatctx", id))
        }, icon = Icons.Rounded.Forum, tonal = true, height = 40.dp)
        // Content actions are skipped for user cases. Unhide shows whenever the content is hidden,
        // even on a closed case, while Hide needs an open case with visible content.
        if (str(cs2["kind"]) != "user") {
            if (bool(cs2["hidden"])) PillButton("Unhide", { acting.value = "unhide" }, icon = Icons.Rounded.Visibility, tonal = true, height = 40.dp)
            else if (open) PillButton("Hide", { acting.value = "hide" }, icon = Icons.Rounded.VisibilityOff, tonal = true, height = 40.dp)
            // Remove is offered in both open and closed cases, unless the content state is already
            // "removed".
            if (str(content["state"]) != "removed") PillButton("Remove", { acting.value = "remove" }, icon = Icons.Rounded.Delete, height = 40.dp)
        }
        // Owner actions need a non-empty owner map; Warn is always offered then, and the other
        // three each depend on their flag in can.
        if (owner.isNotEmpty()) {
            PillButton("Warn", { acting.value = "warn" }, icon = Icons.Rounded.Warning, height = 40.dp, outlined = true)
            if (bool(can["suspend"])) PillButton("Suspend", { acting.value = "suspend" }, height = 40.dp, outlined = true)
            if (bool(can["ban"])) PillButton("Ban", { acting.value = "ban" }, icon = Icons.Rounded.Block, height = 40.dp, outlined = true)
            if (bool(can["cloak"])) PillButton("Cloak", { acting.value = "cloak" }, height = 40.dp, outlined = true)
        }
        // Reopen is the mirror of Dismiss: it appears exactly when the case is not open.
        if (!open) PillButton("Reopen", { acting.value = "reopen" }, height = 40.dp, outlined = true)
    }
}

/**
 * One reported video or voice note: a button fetches it (through the case, with the moderator's token) into a cache
 * file and plays it; the button over the player stops it, and the file is deleted when the player leaves.
 */
@Composable
private fun MediaBox(m: Map<String, Any?>) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val play = remember { mutableStateOf<File?>(null) }
    val err = remember { mutableStateOf<String?>(null) }
    val kind = str(m["kind"]) ?: ""
    val f = play.value
    if (f != null) {
        DisposableEffect(f) { FileDeleteOnDispose(f) }
        Box(Modifier.padding(top = 8.dp)) {
            VideoPreview(f)
            Box(Modifier.align(Alignment.TopEnd)) { PlayButton(play) }
        }
    } else {
        TextButton(onClick = { err.value = null; str(m["url"])?.let { url -> scope.launch { mediaBoxDownload(url, ctx, kind, play, err) } } }) {
            Icon(Icons.Rounded.PlayArrow, null)
            Spacer(Modifier.width(6.dp))
            Text(if (kind == "video") "Play the video" else "Play the voice note")
        }
        err.value?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
    }
}
