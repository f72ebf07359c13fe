/*
 * Draws the developer screens, all on DevScaffold: a live request log, account fields, a backend
 * ping, service and storage status, crash groups, a single crash, and a bug-report form. Remote
 * data comes from rememberDevLoad, whose handle exposes value, loading and reload; it is passed to
 * DevLoadBox, whose content lambda receives the loaded map. Replies are untyped maps and lists
 * read through the map helpers, with a fallback label when a key is absent. Screen state is
 * remembered Compose state, and one-shot calls run in the composition's coroutine scope behind a
 * busy flag. shrink and wreckText serve the Flare and Wreck screens.
 */
package com.dranevia.social.ui.engage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranevia.social.data.list
import com.dranevia.social.data.mapString
import com.dranevia.social.ui.u2.ComposableSingletonsU2DevToolsKt9
import com.dranevia.social.ui.u2.DevItemsDefault1
import com.dranevia.social.ui.u2.DevItemsDefault2
import com.dranevia.social.ui.u2.DevItemsDefault3
import com.dranevia.social.ui.u2.DevItemsDefault4
import com.dranevia.social.ui.u2.EngineRoomScreenLambda
import kotlinx.coroutines.launch

/**
 * Dev tools — ship's log, account & flags, engine room, backend status,
 * crash wreckage, and Flare (report a bug).
 */

// ─── Ship's log — in-app request/reply debugger ──────────────────────────────

@Composable
fun ShipsLogScreen() {
    val context = LocalContext.current
    // Re-render when new lines arrive — the log is live, not a snapshot.
    val version by DevLog.version.collectAsState()
    // A null filter means every kind is shown; the chips below set it to null, "err" or "ok".
    var kindFilter by remember { mutableStateOf<String?>(null) }
    // The list is rebuilt only when the log version or the filter changes, so unrelated
    // recompositions reuse it. filter makes a fresh list, and asReversed gives a reversed view of
    // it, not a copy.
    val lines = remember(version, kindFilter) {
        DevLog.lines().filter { kindFilter == null || it.kind == kindFilter }.asReversed()
    }

    DevScaffold(
        title = "Ship’s log",
        actions = {
            // Copy the whole log.
            Box(
                Modifier.padding(end = 4.dp).size(36.dp).devRounded(12.dp)
                    .clickable {
                        // This copies the full text from DevLog, not just the filtered rows on
                        // screen.
                        devCopy(context, "ship's log", DevLog.shipsLogText())
                        toasty(context, "ship’s log copied")
                    },
                contentAlignment = Alignment.Center,
            ) { Icon(UIcon.Copy, null, tint = Ink, modifier = Modifier.size(16.dp)) }
        },
    ) {
        Row(
            Modifier.padding(horizontal = 18.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // The active chip is the one equal to kindFilter: it gets the filled background and no
            // border, while the others get a hairline border.
            listOf<String?>(null, "err", "ok").forEach { k ->
                Box(
                    Modifier.devRounded(999.dp)
                        .background(if (kindFilter == k) Ink else Card, CircleShape)
                        .then(if (kindFilter == k) Modifier else Modifier.border(0.5.dp, Rule, CircleShape))
                        .clickable { kindFilter = k }
                        .padding(horizontal = 10.dp, vertical = 5.dp),
                ) {
                    // The null chip is labelled "all".
                    DevMono.Text(k ?: "all", fontSize = 10.sp,
                        color = if (kindFilter == k) Color(0xFFFFFEFA) else Ink2)
                }
            }
        }
        // This is empty both when nothing has been logged and when the filter matches no line.
        if (lines.isEmpty()) {
            DevNote("Quiet so far. Every request to the backend lands here, live.", Modifier.padding(18.dp))
        } else {
            Column(Modifier.padding(horizontal = 18.dp)) {
                lines.forEach { ShipsLogRow(it) }
            }
        }
    }
}


// ─── Account & flags ─────────────────────────────────────────────────────────

@Composable
fun AccountInfoScreen() {
    val context = LocalContext.current
    // The loaded value is iterated as key/value pairs below, so each top-level field of the reply
    // becomes one row.
    val me = rememberDevLoad { DevApi.me() }

    DevScaffold("Account & flags", true) {
        DevLoadBox(me) { data ->
            DevHeader("Account")
            Column(Modifier.padding(horizontal = 18.dp)) {
                // Values are shown with toString, so nested maps or lists appear in their Kotlin
                // form rather than as JSON.
                data.forEach { (key, value) ->
                    KeyValueRow(
                        title = key,
                        trailing = { DevMono.Text(value.toString(), fontSize = 10.sp, color = Ink3) },
                    )
                }
                DevGhostBtn("Copy account") {
                    // The copied text is the map's toString, in the same form as the rows.
                    devCopy(context, "account", data.toString())
                    toasty(context, "account copied")
                }
            }
        }
    }
}


// ─── Engine room ─────────────────────────────────────────────────────────────

@Composable
fun EngineRoomScreen() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // busy is local to this screen, so leaving and returning resets it.
    val busyState = remember { mutableStateOf(false) }
    var busy by busyState

    DevScaffold("Engine Room", true) {
        EngineRoomScreenLambda(scope, context, busyState)(this)
        DevHeader("Backend")
        Column(Modifier.padding(horizontal = 18.dp)) {
            DevPrimaryBtn(if (busy) "Pinging…" else "Ping backend") {
                // A tap while a ping is in flight does nothing, so at most one health call runs
                // from this button.
                if (!busy) {
                    busy = true
                    scope.launch {
                        // runCatching turns any thrown error into failure, and only success or
                        // failure is kept; the reply body is ignored.
                        val ok = runCatching { DevApi.health() }.isSuccess
                        // The flag is cleared before the toast, so the label returns to "Ping
                        // backend" whether the call worked or not.
                        busy = false
                        toasty(context, if (ok) "backend ok" else "backend down")
                    }
                }
            }
        }
    }
}


// ─── Backend status ──────────────────────────────────────────────────────────

@Composable
fun StatusScreen() {
    val context = LocalContext.current
    // Health and status are two separate loads, so one can fail while the other shows data.
    val ping = rememberDevLoad { DevApi.health() }
    val status = rememberDevLoad { DevApi.status() }

    // The refresh button reloads both loads, and its spinner runs while either is loading.
    DevScaffold(
        "Backend status",
        true,
        actions = {
            Box(
                Modifier.padding(end = 4.dp).size(36.dp).devRounded(12.dp).clickable { ping.reload(); status.reload() },
                contentAlignment = Alignment.Center,
            ) { DevSpin(ping.loading || status.loading) }
        },
    ) {
        DevHeader("Health")
        DevStatRow {
            val up = ping.value
            // The status reply's uptime field (health gives only the round trip) is formatted to
            // one decimal and suffixed with "s", e.g. 12.345 becomes "12.3s"; none shows a dash.
            cell("UPTIME", status.value?.let { mapDouble(it, "uptime") }?.let { "${"%.1f".format(it)}s" } ?: "—", Clay)
            // Loading shows an ellipsis; once loading ends, a non-null value reads "ok" and a null
            // one "down".
            cell("PING", if (ping.loading) "…" else if (up != null) "ok" else "down", Moss)
            // DB reads the "db" string from the status reply, independent of the health call.
            cell("DB", mapString(status.value, "db") ?: "—", Moss)
        }
        DevLoadBox(status) { data ->
            DevHeader("Services")
            Column(Modifier.padding(horizontal = 18.dp)) {
                DevCard(contentPadding = PaddingValues(horizontal = 13.dp, vertical = 4.dp)) {
                    // Each service entry is cast to a map; only an "up" flag that is exactly true
                    // counts as on, so a missing flag shows "down".
                    mapList(data["services"]).forEach { raw ->
                        val service = raw as Map<String, Any?>
                        val on = mapBool(service, "up") == true
                        KeyValueRow(
                            leading = { DevStatusDot(ok = on, size = 7) },
                            title = mapString(service, "name") ?: "service",
                            titleMono = false,
                            trailing = {
                                DevMono.StatusText(
                                    if (on) "ok" else "down",
                                    fontSize = 10.5f, fontWeight = FontWeight.Medium,
                                    color = if (on) Moss else Clay,
                                )
                            },
                        )
                    }
                }
            }

            DevHeader("Storage")
            Column(Modifier.padding(horizontal = 18.dp)) {
                DevCard(contentPadding = PaddingValues(horizontal = 13.dp, vertical = 4.dp)) {
                    mapList(data["buckets"]).forEach { raw ->
                        val bucket = raw as Map<String, Any?>
                        // A missing limit becomes 0.0, which the checks below treat as no limit.
                        val limitGb = mapDouble(bucket, "limitGB") ?: 0.0
                        // Bytes are divided by 1e9, so sizes are decimal gigabytes: 2.5e9 bytes is
                        // 2.5 GB.
                        val usedGb = (mapDouble(bucket, "bytes") ?: 0.0) / 1e9
                        // A bucket counts as fine when it has no limit, reports no usage, or is
                        // within its limit; with limitGB 10 and 12e9 bytes, used is 12, so it is
                        // flagged in Clay.
                        val ok = limitGb <= 0 || usedGb <= 0 || usedGb <= limitGb
                        // The meter fraction is 0 with no limit or no usage; within the limit it
                        // is used over limit, e.g. 2.5 over 10 gives 0.25.
                        val frac = when {
                            usedGb <= 0 || limitGb <= 0 -> 0f
                            usedGb <= limitGb -> (usedGb / limitGb).toFloat()
                            else -> 1f
                        }
                        Column(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 9.dp)) {
                            KeyValueRow(
                                title = mapString(bucket, "name") ?: "bucket",
                                trailing = {
                                    DevMono.Text(
                                        "${devJsonDouble(bucket["bytes"]).toLong().devHuman()} / ${mapInt(bucket, "cap_gb") ?: limitGb.toInt()}GB",
                                        fontSize = 10.sp, color = if (ok) Ink3 else Clay,
                                    )
                                },
                            )
                            Box(Modifier.fillMaxWidth().padding(top = 4.dp)) {
                                DevMeter(frac = frac, color = if (ok) Moss else Clay, height = 5.dp)
                            }
                        }
                    }
                }
            }
        }
    }
}


// ─── Wrecks — crash groups ───────────────────────────────────────────────────

@Composable
fun WrecksScreen() {
    var app by remember { mutableStateOf<String?>(null) }
    var days by remember { mutableStateOf(7) }
    // The crash query takes the app filter and the day window, and both are passed to
    // rememberDevLoad along with the loader.
    val wrecks = rememberDevLoad(app, days) { DevApi.crashes(app, days) }

    DevScaffold(
        title = "Wrecks",
        scroll = false,
        actions = {
            IconButton(onClick = wrecks.reload) {
                // Refresh re-runs the same query with the current filter and window.
                Icon(UIcon.Refresh, null, tint = Ink, modifier = Modifier.size(16.dp))
            }
        },
    ) {
        Row(
            Modifier.padding(horizontal = 18.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // The window chip only alternates between 7 and 30 days; any other value would jump to
            // 7 on the next tap.
            Box(
                Modifier.devRounded(999.dp)
                    .background(Card, CircleShape)
                    .border(0.5.dp, Rule, CircleShape)
                    .clickable { days = if (days == 7) 30 else 7 }
                    .padding(horizontal = 10.dp, vertical = 5.dp),
            ) { DevMono.Text("last ${days}d", fontSize = 10.sp, color = Ink2) }
            // The app chip appears only while a filter is set, and tapping it clears the filter
            // back to all apps.
            app?.let { current ->
                Box(
                    Modifier.devRounded(999.dp)
                        .background(Ink, CircleShape)
                        .clickable { app = null }
                        .padding(horizontal = 10.dp, vertical = 5.dp),
                ) { DevMono.Text("$current ×", fontSize = 10.sp, color = Color(0xFFFFFEFA)) }
            }
        }
        DevLoadBox(wrecks) { data ->
            // Each group is read as a map; its row opens the group's page. Tapping its app label
            // sets the app filter to that group's app, or to null if the group has none.
            val groups = list(data["groups"]).map { it as Map<String, Any?> }
            // No groups in the window: ComposableSingletonsU2DevToolsKt9 shows its "No wrecks" state.
            if (groups.isEmpty()) { ComposableSingletonsU2DevToolsKt9(groups); return@DevLoadBox }
            LazyColumn {
                items(groups.size, DevItemsDefault2({ mapString(it, "fp") ?: "" }, groups), DevItemsDefault3(DevItemsDefault1, groups)) { i ->
                    val row = this
                    val groupApp = mapString(groups[i], "app")
                    Row(Modifier.padding(end = 18.dp), verticalAlignment = Alignment.CenterVertically) {
                        Box(Modifier.weight(1f)) { DevItemsDefault4(groups)(row, i) }
                        Box(Modifier.clickable { app = groupApp }) {
                            DevMono.Text(groupApp ?: "—", fontSize = 10.sp, color = Ink3)
                        }
                    }
                }
            }
        }
    }
}


// ─── Wreck — one crash group ─────────────────────────────────────────────────

@Composable
fun WreckScreen(fp: String) {
    val context = LocalContext.current
    // The crash group is loaded for fp, and idx picks which of its samples is shown, starting at
    // index 0.
    val wreck = rememberDevLoad(fp) { DevApi.crashGroup(fp) }
    var idx by remember { mutableStateOf(0) }

    DevScaffold(
        "Wreck",
        true,
        actions = {
            Box(
                Modifier.padding(end = 4.dp).size(36.dp).devRounded(12.dp)
                    .clickable {
                        // The top-bar copy runs outside DevLoadBox, so it reads wreck.value
                        // directly. getOrNull and the as? cast yield null for a missing value, an
                        // index out of range or a non-map sample, and then nothing is copied.
                        val sample = wreck.value?.let { list(it["samples"]).getOrNull(idx) } as? Map<String, Any?>
                        if (sample != null) {
                            devCopy(context, "wreck", wreckText(sample))
                            toasty(context, "wreck copied")
                        }
                    },
                contentAlignment = Alignment.Center,
            ) { Icon(UIcon.Copy, null, tint = Ink, modifier = Modifier.size(16.dp)) }
        },
    ) {
        DevLoadBox(wreck) { data ->
            val samples = list(data["samples"])
            // The same lookup is repeated here so the body and the copy action always show the
            // same sample.
            val sample = samples.getOrNull(idx) as? Map<String, Any?>
            Row(
                Modifier.padding(horizontal = 18.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // Older steps to the next index and Newer to the previous one; both bounds keep
                // idx between 0 and the last sample.
                DevGhostBtn("Older") { if (idx + 1 < samples.size) idx++ }
                DevGhostBtn("Newer") { if (idx > 0) idx-- }
            }
            if (sample != null) {
                // Tapping the printed crash text copies it, matching the top-bar button.
                Box(
                    Modifier.padding(18.dp).clickable {
                        devCopy(context, "wreck", wreckText(sample))
                        toasty(context, "wreck copied")
                    },
                ) { DevMono.Text(wreckText(sample), fontSize = 10.sp, color = Ink2) }
            }
        }
    }
}


// ─── Flare — report a bug ────────────────────────────────────────────────────

@Composable
fun FlareScreen() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var text by remember { mutableStateOf("") }
    var includeLogs by remember { mutableStateOf(true) }
    // The screenshot starts from DevKit.pendingShot, read once when this state is first
    // remembered.
    var shot by remember { mutableStateOf(DevKit.pendingShot) }
    var sending by remember { mutableStateOf(false) }

    // A picked image is shrunk before it is stored; if shrink fails it returns null, which clears
    // any screenshot already attached.
    val picker = rememberLauncherForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri != null) scope.launch { shot = shrink(context, uri) }
    }

    DevScaffold("Flare — report a bug", true) {
        Column(Modifier.padding(horizontal = 18.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // Screenshot
            val current = shot
            if (current != null) {
                // Decoding is remembered per byte array, so the preview is decoded once per
                // attached image rather than on every recomposition.
                val bmp = remember(current) {
                    android.graphics.BitmapFactory.decodeByteArray(current, 0, current.size).asImageBitmap()
                }
                DevRounded(14.dp) {
                    androidx.compose.foundation.Image(bmp, "screenshot", Modifier.fillMaxWidth(),
                        contentScale = androidx.compose.ui.layout.ContentScale.Fit)
                }
                // Removing only clears local state; the picker button returns because shot is now
                // null.
                DevGhostBtn("Remove screenshot") { shot = null }
            } else {
                DevPrimaryBtn("Attach screenshot") {
                    picker.launch(androidx.activity.result.PickVisualMediaRequest(
                        androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly))
                }
            }

            DevNote("What went wrong, and what you were doing when it did.")
            DevField(
                label = "What happened?",
                value = text,
                onChange = { text = it },
                placeholder = "The Flare I flew never sent, and then the app crashed when I reopened Drift…",
                minHeight = 160.dp,
            )
            // What's attached
            DevHeader("Attaching")
            Row(Modifier.padding(horizontal = 18.dp).fillMaxWidth()
                .devRounded(14.dp).background(Glass)
                .padding(horizontal = 14.dp, vertical = 11.dp),
                verticalAlignment = Alignment.CenterVertically) {
                Text("Your ship’s log",
                    fontSize = 14.sp, color = Ink, fontWeight = FontWeight.Medium,
                    modifier = Modifier.weight(1f))
                // includeLogs is sent with the report and decides whether the log goes along.
                DevToggle(includeLogs, onChange = { includeLogs = it })
            }
            DevNote("Recent requests between you and the backend travel with the report.")
            Spacer(Modifier.height(4.dp))
            // The sending guard keeps a double-tap from filing two reports.
            Box(
                Modifier.fillMaxWidth().devRounded(14.dp)
                    .background(Ink, CircleShape)
                    .clickable(enabled = !sending && (text.isNotBlank() || shot != null)) {
                        sending = true
                        scope.launch {
                            // Any exception from the call counts as a failed send.
                            val sent = runCatching { DevApi.flare(text, shot, includeLogs) }.isSuccess
                            sending = false
                            // Fields are cleared only on success, so after a failure the text and
                            // screenshot stay for a retry.
                            if (sent) {
                                text = ""
                                shot = null
                            }
                            toasty(context, if (sent) "flare sent" else "flare didn’t send")
                        }
                    }
                    .padding(vertical = 12.dp),
                contentAlignment = Alignment.Center,
            ) {
                DevMono.Text(
                    if (sending) "Sending…" else "Send Flare",
                    fontSize = 12.sp,
                    color = Color(0xFFFFFCF7),
                )
            }
            Spacer(Modifier.height(32.dp))
        }
    }
}


// ─── Shrink a picked screenshot ──────────────────────────────────────────────

private fun shrink(context: Context, uri: Uri): ByteArray? = try {
    // The first decode reads only the bounds into outWidth and outHeight, without allocating
    // pixels.
    val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, opts) }
    var sample = 1
    // The sample size doubles until the long edge divided by it is at most 1440, so it stays a
    // power of two. For 4032x3024, 4032 and 2016 are too large, and 1008 passes with sample 4.
    while (maxOf(opts.outWidth, opts.outHeight) / sample > 1440) sample *= 2
    val full = BitmapFactory.Options().apply { inSampleSize = sample }
    // The stream is opened again because the first decode consumed it; a null stream or bitmap
    // ends with null.
    var bmp = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, full) }
        ?: return null
    // Scale to at most 720px on the long edge.
    val scale = minOf(1f, 720f / maxOf(bmp.width, bmp.height))
    // Continuing the example, a 1008x756 bitmap gets scale 720/1008, about 0.714, giving 720x540;
    // smaller images are kept as they are because scale is capped at 1.
    if (scale < 1f) bmp = Bitmap.createScaledBitmap(bmp, (bmp.width * scale).toInt(), (bmp.height * scale).toInt(), true)
    // Any Throwable from opening, decoding or encoding makes the whole function return null.
    DevKit.jpeg(bmp)
} catch (_: Throwable) { null }

/**
 * Builds plain text from one crash sample: a header line with app, version, build, kind and time,
 * a device line, then the message, the stack, and the trail entries indented by two spaces.
 * Missing keys print as "null" in the templates, except "where", which falls back to empty.
 */
private fun wreckText(w: Map<String, Any?>): String = buildString {
    append("${w["app"]} ${w["version"]} (${w["build"]}) · ${w["kind"]} · ${devWhen(devNum(w["at"]))}\n")
    append("${w["device"]} · Android ${w["android"]} · thread ${w["thread"]} ${w["where"] ?: ""}\n")
    append(w["message"].toString()).append("\n\n")
    append(w["stack"].toString()).append("\ntrail:\n")
    for (t in list(w["trail"])) append("  $t\n")
}
