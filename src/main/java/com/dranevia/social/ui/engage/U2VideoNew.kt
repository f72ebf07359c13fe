/*
 * Compose screens for making and editing Deep Dive videos, plus the quota meter and schedule
 * picker they use. NewDeepDiveScreen gets a video by recording with the camera or picking from the
 * gallery. It then stores the video's Uri in DeepDiveDraft.source and navigates on.
 * DeepDiveDetailsScreen must only be shown after that source is set, because it pops straight back
 * when it finds none; it probes the clip and gathers trim range, text, chapters, captions,
 * visibility and schedule. EditDeepDiveScreen loads an existing video by id, and QuotaMeter shows
 * the server quota that both creation screens fetch through VideoApi.quota().
 */
package com.dranevia.social.ui.engage

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.dranevia.social.data.MediaPrep
import com.dranevia.social.ui.Nav
import com.dranevia.social.data.friendly
import kotlinx.coroutines.launch
import com.dranevia.social.ui.common.ChipRow
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.common.toast
import java.io.File
import java.text.DateFormat
import androidx.compose.material.icons.rounded.Upload
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.u2.DeepDiveDetailsScreen3
import com.dranevia.social.ui.u2.EditBuoysSummary

/**
 * Form for a freshly chosen video. The draft source gives the clip and MediaPrep.probe its
 * length; every field lives in remembered state here, and DeepDiveDetailsScreen3 (below) draws the
 * form and its Upload button, which queues the Deep Dive through uploadDeepDive.
 */
@Composable
fun DeepDiveDetailsScreen() {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // With no draft source there is nothing to edit, so the screen queues a pop and returns before
    // building any UI.
    val src = DeepDiveDraft.source ?: run { LaunchedEffect(Unit) { Nav.pop() }; return }
    // Probing is keyed on the source Uri, so it runs once per clip. Its third value is the length
    // in seconds: 95.5 becomes 95500 ms, the slider's upper bound.
    val srcMs = remember(src.uri) { (MediaPrep.probe(ctx, src.uri).third * 1000).toLong() }
    // The quota stays null if the request throws; the length cap is 3 minutes until it is known.
    val quota = produceState<Quota?>(null) { value = runCatching { VideoApi.quota() }.getOrNull() }
    val maxMs = (quota.value?.maxSeconds ?: 180) * 1000L
    // An editor source keeps its trim, and a trimEndMs of 0 means "to the end". Otherwise the
    // range starts at 0 and ends at the shorter of clip and cap.
    val trim = remember {
        mutableStateOf(
            if (src.fromEditor) src.trimStartMs.toFloat()..(if (src.trimEndMs > 0) src.trimEndMs else srcMs).toFloat()
            else 0f..minOf(srcMs, maxMs).toFloat()
        )
    }
    // Playback length after speed: a 60000 ms span at speed 2 gives 30.0 seconds.
    val outSec = (trim.value.endInclusive - trim.value.start) / 1000.0 / src.speed
    val title = remember { mutableStateOf("") }
    val desc = remember { mutableStateOf("") }
    val tags = remember { mutableStateOf("") }
    // Default to the user's chosen default visibility; a pick the form doesn't offer falls back to public.
    val vis = remember {
        val d = com.dranevia.social.data.SettingsStore.value.content.defaultVisibility.id
        mutableStateOf(if (d in listOf("public", "unlisted", "followers", "private")) d else "public")
    }
    val nsfw = remember { mutableStateOf(false) }
    val cues = remember { mutableStateOf<List<Cue>>(emptyList()) }
    val lang = remember { mutableStateOf("English") }
    val captionText = remember { mutableStateOf("") }
    val launchOn = remember { mutableStateOf(false) }
    // The default launch time is one hour from when the screen was first composed.
    val launchAt = remember { mutableStateOf(System.currentTimeMillis() + 3_600_000L) }
    val premiere = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val busy = remember { mutableStateOf<Float?>(null) }
    // Buoys (chapters) come from "0:00 Intro" lines in the description.
    val buoys = remember(desc.value, outSec) { Buoys.parse(desc.value, outSec) }
    // Load captions from a picked .srt/.vtt file.
    val srt = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri == null) return@rememberLauncherForActivityResult
        // Any failure to open or read the file takes the same "couldn't read" path as a file with
        // no cues.
        val text = runCatching { ctx.contentResolver.openInputStream(uri)!!.bufferedReader().use { it.readText() } }.getOrNull()
        val parsed = text?.let { Srt.parse(it) } ?: emptyList()
        if (parsed.isEmpty()) {
            toast(ctx, "Couldn't read captions from that file (.srt or .vtt)")
        } else {
            // Parsed cues replace any earlier set, and the typed caption text is cleared.
            cues.value = parsed
            captionText.value = ""
            toast(ctx, "${parsed.size} captions added")
        }
    }
    // Rough upload size at about 964 kbit/s.
    val estBytes = (964_000 * outSec / 8).toLong()
    Scaffold(
        topBar = { com.dranevia.social.ui.common.backBar(title = "New Deep Dive", onBack = { Nav.pop() }) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { pad ->
        DeepDiveDetailsScreen3(src, srcMs, outSec, maxMs, estBytes, scope, ctx, quota, trim, title, desc, buoys, tags, vis,
            nsfw, cues, lang, captionText, srt, launchOn, launchAt, premiere, error, busy)(pad)
    }
}

/**
 * Edits the metadata and captions of an existing video. It shows a spinner until VideoApi.video
 * returns, then fills the fields from the result.
 */
@Composable
fun EditDeepDiveScreen(id: String) {
    val ctx = LocalContext.current; val scope = rememberCoroutineScope()
    var v by remember { mutableStateOf<VideoInfo?>(null) }
    var title by remember { mutableStateOf("") }
    var desc by remember { mutableStateOf("") }
    var cueText by remember { mutableStateOf("") }
    var cues by remember { mutableStateOf<List<Cue>?>(null) }
    var language by remember { mutableStateOf("English") }
    var publishing by remember { mutableStateOf(false) }

    // The load is keyed on id, so opening another video reloads. A failed load leaves v null, and
    // the spinner stays.
    LaunchedEffect(id) {
        val l = runCatching { VideoApi.video(id) }.getOrNull()
        v = l
        l?.let {
            title = it.post.title; desc = it.post.text
            cues = it.cues; cueText = it.cues.joinToString("\n") { c -> formatCueLabel(c) }
            // A blank stored language keeps the "English" default.
            if (!it.captionsLang.isNullOrBlank()) language = it.captionsLang
        }
    }

    // Replace captions with a picked .srt/.vtt — parsed to cues, listed as text.
    val replacePick = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri == null) return@rememberLauncherForActivityResult
        // Open, read and parse failures all fall back to an empty list.
        val parsed = runCatching {
            Srt.parse(ctx.contentResolver.openInputStream(uri)!!.bufferedReader().use { it.readText() })
        }.getOrDefault(emptyList())
        if (parsed.isEmpty()) {
            toast(ctx, "Couldn't read captions from that file")
        } else {
            cues = parsed
            // Each cue becomes one line of the caption field, in the form formatCueLabel builds.
            cueText = parsed.joinToString("\n") { formatCueLabel(it) }
            toast(ctx, "${parsed.size} captions")
        }
    }

    Scaffold(
        topBar = { com.dranevia.social.ui.common.backBar(title = "Edit Deep Dive", onBack = { Nav.pop() }) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { pad ->
        if (v == null) {
            Box(Modifier.padding(pad).fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else {
            Column(
                Modifier.padding(pad).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                OutlinedTextField(title, { title = it }, Modifier.fillMaxWidth(), enabled = !publishing,
                    label = { Text("Title") })
                OutlinedTextField(desc, { desc = it }, Modifier.fillMaxWidth(), enabled = !publishing,
                    label = { Text("Description") }, supportingText = { EditBuoysSummary(Buoys.parse(desc, v?.dur ?: 0.0)) })
                OutlinedTextField(language, { language = it }, Modifier.fillMaxWidth(), enabled = !publishing,
                    label = { Text("Language") })
                OutlinedButton(onClick = { replacePick.launch(arrayOf("*/*")) }) { Text("Replace captions") }
                OutlinedTextField(cueText, { cueText = it; cues = Srt.fromLines(it, v?.dur ?: 0.0) }, Modifier.fillMaxWidth(), enabled = !publishing,
                    label = { Text("Captions") })
                // Enabled only while no save runs and the title has a non-blank character.
                com.dranevia.social.ui.common.PillButton(if (publishing) "Saving\u2026" else "Save", {
                    publishing = true
                    scope.launch {
                        val fields = mapOf("title" to title.trim(), "description" to desc, "captionsLang" to language,
                            "captions" to Srt.toMaps(cues ?: emptyList()))
                        runCatching { VideoApi.patchVideo(id, fields) }
                            .onSuccess { Nav.pop() }.onFailure { toast(ctx, it.friendly()) }
                        publishing = false
                    }
                }, Modifier.fillMaxWidth(), enabled = !publishing && title.isNotBlank())
            }
        }
    }
}

/**
 * Picks a time within the next 14 days at quarter-hour steps. Each chip rebuilds a full timestamp
 * through buildTime from the chosen part plus the other two parts of ms. The new value comes back
 * through onChange and is not kept here.
 */
@Composable
fun LaunchTimePicker(ms: Long, onChange: (Long) -> Unit) {
    val now = java.util.Calendar.getInstance()
    val t = java.util.Calendar.getInstance().apply { timeInMillis = ms }
    // This is midnight of the picked day, and the next line is midnight today.
    val day0 = java.util.Calendar.getInstance().apply { timeInMillis = ms; set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0) }
    val nowDay = java.util.Calendar.getInstance().apply { set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0) }
    // The day gap is rounded by adding an hour, so a 23-hour daylight-saving day does not floor
    // one day short. For example, a time two days ahead gives (48 h + 1 h) / 24 h = 2.
    val offset = ((day0.timeInMillis - nowDay.timeInMillis + 3600_000) / 86_400_000L).toInt()
    val days = (0..13).toList()
    val hours = (0..23).toList()
    val mins = listOf(0, 15, 30, 45)

    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT).format(ms),
            style = MaterialTheme.typography.titleSmall)
        // A day tap keeps the current hour and minute. The selected chip is clamped to 0..13, so
        // an out-of-range time still highlights an end chip.
        ChipRow(days, offset.coerceIn(0, 13), { dayLabel(now, it) }, { d -> onChange(buildTime(d, t.get(java.util.Calendar.HOUR_OF_DAY), t.get(java.util.Calendar.MINUTE))) }, Modifier, PaddingValues(0.dp))
        ChipRow(hours, t.get(java.util.Calendar.HOUR_OF_DAY), { hourLabel(it) }, { h -> onChange(buildTime(offset, h, t.get(java.util.Calendar.MINUTE))) }, Modifier, PaddingValues(0.dp))
        // The minute is rounded down to its quarter for highlighting. For example, minute 47 shows
        // the :45 chip.
        ChipRow(mins, t.get(java.util.Calendar.MINUTE) / 15 * 15, { minuteLabel(it) }, { m -> onChange(buildTime(offset, t.get(java.util.Calendar.HOUR_OF_DAY), m)) }, Modifier, PaddingValues(0.dp))
        // Any time less than a minute from now is flagged. The value is still passed through
        // unchanged.
        if (ms < System.currentTimeMillis() + 60_000) {
            Text("Pick a time in the future", color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall)
        }
    }
}

/**
 * For example, 9 gives "09h".
 */
private fun hourLabel(h: Int) = String.format("%02d:00", h).substring(0, 2) + "h"
/**
 * For example, 15 gives ":15".
 */
private fun minuteLabel(mi: Int) = String.format(":%02d", mi)
/**
 * The date starts from today on the device clock and moves forward dayOffset days before the hour
 * and minute are set. Seconds and milliseconds are zeroed. For example, (1, 9, 30) gives tomorrow
 * at 09:30:00.000.
 */
private fun buildTime(dayOffset: Int, hour: Int, minute: Int): Long {
    val c = java.util.Calendar.getInstance()
    c.add(java.util.Calendar.DAY_OF_YEAR, dayOffset)
    c.set(java.util.Calendar.HOUR_OF_DAY, hour)
    c.set(java.util.Calendar.MINUTE, minute)
    c.set(java.util.Calendar.SECOND, 0)
    c.set(java.util.Calendar.MILLISECOND, 0)
    return c.timeInMillis
}

/**
 * Offsets past 1 add whole 24-hour days to now, then format the date in the device locale.
 */
private fun dayLabel(now: java.util.Calendar, offset: Int): String = when (offset) {
    0 -> "Today"
    1 -> "Tomorrow"
    else -> java.text.SimpleDateFormat("EEE d MMM", java.util.Locale.getDefault())
        .format(now.timeInMillis + offset * 86_400_000L)
}

/**
 * Entry screen for a new Deep Dive. Recording asks for camera permission if needed, then hands the
 * camera an output Uri. Picking uses the system photo picker limited to video, and both paths end
 * in go.
 */
@Composable
fun NewDeepDiveScreen() {
    val context = LocalContext.current
    val quota by produceState<Quota?>(null) { value = runCatching { VideoApi.quota() }.getOrNull() }
    // Holds the recording's target Uri between startRecord and the camera result. The result
    // callback only receives a Boolean.
    val pending = remember { mutableStateOf<Uri?>(null) }
    val pick = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) go(uri)
    }
    val cam = rememberLauncherForActivityResult(CaptureLongVideo()) { ok ->
        pending.value?.takeIf { ok }?.let { go(it) }
    }
    val perm = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) startRecord(context, pending, cam) else toast(context, "Wavelet needs the camera to record")
    }

    Scaffold(
        topBar = { com.dranevia.social.ui.common.backBar(title = "New Deep Dive", onBack = { Nav.pop() }) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { pad ->
        Column(
            Modifier.padding(pad).fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            QuotaMeter(quota)
            Button(
                onClick = {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
                        PackageManager.PERMISSION_GRANTED
                    ) startRecord(context, pending, cam)
                    else perm.launch(Manifest.permission.CAMERA)
                },
                modifier = Modifier.fillMaxWidth(),
            ) { Text("Record") }
            OutlinedButton(
                onClick = { pick.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly)) },
                modifier = Modifier.fillMaxWidth(),
            ) { Text("Choose a video") }
        }
    }
}

/**
 * Shows used against available quota as text and a bar. Below the bar it gives the number of
 * videos and how many more full-length ones fit.
 */
@Composable
fun QuotaMeter(q: Quota?) {
    if (q == null) return
    // A cap of 0 gives an empty bar instead of dividing by zero. Usage over the cap is shown as a
    // full bar.
    val frac = if (q.cap > 0) (q.used.toFloat() / q.cap).coerceIn(0f, 1f) else 0f
    // Usage over the cap counts as 0 left, not a negative amount.
    val left = (q.cap - q.used).coerceAtLeast(0)
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerLow).padding(12.dp),
    ) {
        Text("${Fmt.bytes(q.used).replace(" B", " B")} of ${Fmt.bytes(q.cap)} used",
            style = MaterialTheme.typography.titleSmall)
        Spacer(Modifier.height(6.dp))
        // The bar turns the error colour above 90% use.
        LinearProgressIndicator(progress = { frac },
            modifier = Modifier.fillMaxWidth(),
            color = if (frac > 0.9f) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary)
        Spacer(Modifier.height(4.dp))
        // A full-length Deep Dive is reckoned at 21 MiB.
        Text("${q.videos} Deep Dive${if (q.videos == 1L) "" else "s"} · room for about ${left / (21L * 1024 * 1024)} more full-length ones",
            color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
    }
}

/**
 * Joins Fmt.dur of the cue's s with its t. Newlines in t become spaces, so each cue stays on one
 * line of the caption list.
 */
private fun formatCueLabel(cue: Cue): String =
    Fmt.dur(cue.s) + " " + cue.t.replace('\n', ' ')

/**
 * Sets the shared draft source before navigating, because DeepDiveDetailsScreen reads
 * DeepDiveDraft.source and pops when it is null.
 */
private fun go(uri: Uri) {
    DeepDiveDraft.source = DeepDiveDraft.Source(uri)
    Nav.go("video/details")
}

private fun startRecord(ctx: Context, pending: MutableState<Uri?>, cam: ActivityResultLauncher<Uri>) {
    // A nanoTime file name gives each recording its own file in the MediaPrep cache directory.
    val out = File(MediaPrep.cacheDir(ctx), "rec${System.nanoTime()}.mp4")
    // The Uri goes through FileProvider with the package name plus ".files" as authority, so the
    // camera app can write to it. It is set before launching so the result callback can find it.
    pending.value = FileProvider.getUriForFile(ctx, ctx.packageName + ".files", out)
    // A launch failure, such as no app handling the capture intent, becomes a toast instead of a
    // crash.
    runCatching { cam.launch(pending.value!!) }.onFailure { toast(ctx, "No camera app can record video here") }
}
