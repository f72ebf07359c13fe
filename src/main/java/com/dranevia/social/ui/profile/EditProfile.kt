/*
 * Renders the signed-in user's profile editor and sends the edits back to the server. Text fields,
 * accent, theme and links are copied from a live profile flow into local state, and Save sends
 * them all in one POST. Picked photos skip Save: each is resized and queued for background upload
 * as soon as it is chosen, with the local image shown meanwhile. The username has its own section
 * with a debounced availability check and a separate change request. `AccentPicker` turns preset
 * taps and the hue slider into unsigned 32-bit seeds held in a `Long`, and `nameProblem` checks
 * display names both while typing and before saving.
 */
package com.dranevia.social.ui.profile

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.PhotoCamera
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Api
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.MediaPrep
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Session
import com.dranevia.social.data.Target
import com.dranevia.social.data.UpFile
import com.dranevia.social.data.UpJob
import com.dranevia.social.data.Uploads
import com.dranevia.social.data.UserProfile
import com.dranevia.social.data.bool
import com.dranevia.social.data.str
import com.dranevia.social.ui.beta.ProfileThemePicker
import com.dranevia.social.ui.beta.profileThemeOf
import com.dranevia.social.ui.common.BackBar
import coil.compose.AsyncImage
import com.dranevia.social.data.MediaUrls
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.common.SectionLabel
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.theme.ColorPresets
import com.dranevia.social.ui.theme.LocalIsDark
import com.dranevia.social.ui.theme.ThemeEngine
import java.net.URLEncoder
import java.util.regex.Pattern
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Matches any string containing one of the listed symbols; the surrounding .* make matches() work
 * as a contains test.
 */
private val badNameRx = Regex(".*[✓✔☑✅🗸🗹💙🔵ⓥ].*")

/**
 * Nothing is drawn when there is no signed-in uid. A null profile from both the flow and
 * Session.me shows a placeholder with a no-op back action.
 */
@Composable
fun EditProfileScreen() {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val me0 = Session.uid ?: return
    // Session.me is shown until the flow emits its first value.
    val live by remember(me0) { Feeds.userFlow(me0) }.collectAsState(initial = Session.me)
    val me = live ?: run {
        Scaffold(topBar = { BackBar("Edit profile") {} }) { pad -> Text("Loading", Modifier.padding(pad)) }
        return
    }
    // These drafts are keyed on uid, so later emissions for the same user never overwrite typed
    // edits. For example, a bio changed on the server while this screen is open leaves the field
    // as typed. Only a different uid reseeds them.
    var name by remember(me.uid) { mutableStateOf(me.displayName) }
    var bio by remember(me.uid) { mutableStateOf(me.bio) }
    var pronouns by remember(me.uid) { mutableStateOf(me.pronouns) }
    // Each link is a (label, url) pair. A snapshot list makes add, remove and set recompose the
    // link rows.
    val links = remember(me.uid) {
        SnapshotStateList<Pair<String, String>>().apply { addAll(me.links.map { it.label to it.url }) }
    }
    var accent by remember(me.uid) { mutableStateOf(me.accent) }
    // This is a snapshot of the starting theme, and save() sends a theme only when the current one
    // is not equal to it.
    val theme0 = remember(me.uid) { profileThemeOf(me, true) }
    var theme by remember(me.uid) { mutableStateOf(theme0) }
    var saving by remember { mutableStateOf(false) }
    // Local picks show in place of the stored URLs for as long as this screen stays composed. They
    // are never cleared when an upload finishes.
    var avatarPreview by remember { mutableStateOf<Uri?>(null) }
    var bannerPreview by remember { mutableStateOf<Uri?>(null) }

    // Show the picked image right away and upload it in the background
    val pickAvatar = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            avatarPreview = uri
            // Runs in the screen's composition scope, which Compose cancels when the screen
            // leaves.
            scope.launch { uploadAvatar(ctx, uri) }
        }
    }
    val pickBanner = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            bannerPreview = uri
            scope.launch { uploadBanner(ctx, uri) }
        }
    }

    // Any one of these badges locks the display name: the field is disabled and displayName is
    // left out of the payload.
    val verifiedNow = me.badges.verified || me.badges.creator || me.badges.brand || me.badges.org
    // Recomputed on every recomposition from the trimmed name, so the field error and the Save
    // guard follow each keystroke.
    val nameErr = if (verifiedNow) null else nameProblem(name.trim())

    // Refuses to send while the name is invalid. The saving flag swaps the Save button for a
    // spinner, so a second tap can't start another request while one is in flight.
    fun save() {
        if (nameErr != null) {
            ctx.toast(nameErr)
            return
        }
        saving = true
        scope.launch {
            try {
                Api.post(
                    "/v1/me/profile",
                    buildMap<String, Any?> {
                        if (!verifiedNow) put("displayName", name.trim())
                        put("bio", bio.trim())
                        put("pronouns", pronouns.trim())
                        put("accent", accent)
                        if (theme != theme0) put("theme", theme)
                        put("links", links
                            .filter { it.first.isNotBlank() || it.second.isNotBlank() }
                            .map { mapOf("label" to it.first, "url" to it.second) })
                    }
                )
                ctx.toast("Saved")
            } catch (t: Throwable) {
                // Shows the thrown message as is, with a generic fallback when it has none.
                ctx.toast(t.message ?: "Could not save")
            } finally {
                // Runs on both success and failure, so the Save button always comes back.
                saving = false
            }
        }
    }

    Scaffold(topBar = {
        BackBar("Edit profile") {
            if (saving) {
                CircularProgressIndicator(modifier = Modifier.padding(12.dp).size(20.dp), strokeWidth = 2.dp)
            } else {
                TextButton(onClick = { save() }) { Text("Save") }
            }
        }
    }) { pad ->
        Column(Modifier.padding(pad).fillMaxSize().verticalScroll(rememberScrollState())) {

            // ── Avatar / banner ───────────────────────────────────────────────
            Box(Modifier.padding(horizontal = 16.dp).fillMaxWidth().height(140.dp).clip(RoundedCornerShape(18.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .clickable { pickBanner.launch("image/*") }) {
                // The fresh pick wins over the stored banner. With neither, only the surface
                // colour and camera badge show.
                if (me.banner != null || bannerPreview != null)
                    AsyncImage(bannerPreview ?: MediaUrls.url(me.banner!!, "pub"), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)

                // Only a visual badge; the whole banner box handles the tap.
                Box(Modifier.align(Alignment.BottomEnd).size(44.dp)
                    .clip(CircleShape)
                    .background(Color.Black.copy(.45f)), Alignment.Center) {
                    Icon(Icons.Outlined.PhotoCamera, null, tint = Color.White, modifier = Modifier.size(20.dp))
                }
            }
            Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                Box(Modifier.size(72.dp).clip(CircleShape).clickable { pickAvatar.launch("image/*") }) {
                    // Passes the display name, or the username when the name is blank, next to the
                    // image source.
                    AsyncImage(avatarPreview ?: me.avatar?.let { MediaUrls.url(it, "pub") }, me.displayName.ifBlank { me.username },
                          Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                    Box(Modifier.fillMaxSize().background(Color.Black.copy(.35f)), Alignment.Center) {
                        Icon(Icons.Outlined.PhotoCamera, null, tint = Color.White, modifier = Modifier.size(20.dp))
                    }
                }
            }
            Note("Photos upload in the background.")

            SectionLabel("Profile")
            Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                // The counter shows the untrimmed length, while the limit is checked on the
                // trimmed text. For example, "  Ana  " shows 7 / 40 but validates as 3 characters.
                OutlinedTextField(name, { v -> name = v },
                    label = { Text("Display name") },
                    isError = nameErr != null,
                    supportingText = {
                        if (nameErr != null) Text(nameErr, color = MaterialTheme.colorScheme.error)
                        else Text("${name.length} / 40")
                    },
                    enabled = !verifiedNow,
                    singleLine = true, modifier = Modifier.fillMaxWidth())

                OutlinedTextField(bio, { bio = it },
                    label = { Text("Bio") }, minLines = 3, maxLines = 6,
                    modifier = Modifier.fillMaxWidth())

                OutlinedTextField(pronouns, { pronouns = it },
                    label = { Text("Pronouns") },
                    singleLine = true, modifier = Modifier.fillMaxWidth())
            }

            // Username changes go through their own request and are not part of Save.
            UsernameSection(me)

            SectionLabel("Accent")
            // Null means Auto. Any other value is an unsigned 32-bit seed.
            AccentPicker(accent, onChange = { accent = it })

            SectionLabel("Theme")
            ProfileThemePicker(theme, accentOf(me)) { t -> theme = t }

            SectionLabel("Links")
            Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                // Rows are addressed by index. An edit replaces the whole pair at i, using the
                // other half as read in this composition, and Remove shifts every later link up by
                // one.
                links.forEachIndexed { i, (label, url) ->
                    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                            Text("Link ${i + 1}", style = MaterialTheme.typography.labelLarge)
                            TextButton(onClick = { links.removeAt(i) }) {
                                Text("Remove", color = MaterialTheme.colorScheme.error)
                            }
                        }
                        OutlinedTextField(label, { v -> links[i] = v to url },
                            label = { Text("Label") }, singleLine = true, modifier = Modifier.fillMaxWidth())
                        OutlinedTextField(url, { v -> links[i] = label to v },
                            label = { Text("URL") }, singleLine = true, modifier = Modifier.fillMaxWidth())
                    }
                }
                // New rows start blank. If left blank, save() drops them.
                Button(onClick = { links.add("" to "") },
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
                    modifier = Modifier.fillMaxWidth()) {
                    Icon(Icons.Outlined.Add, null, Modifier.size(16.dp))
                    Spacer(Modifier.width(6.dp)); Text("Add link")
                }
            }

            Spacer(Modifier.height(40.dp))
        }
    }
}

/**
 * Shows an Auto chip, preset swatches, a hue slider and a preview bar. Every choice is reported
 * through onChange as a seed masked to 32 bits, for example Int -1 becomes 4294967295L, and
 * toInt() recovers the original Int for comparison and colouring. The slider keeps its own hue,
 * starting at 220 when the accent is Auto.
 */
@Composable
fun AccentPicker(accent: Long?, onChange: (Long?) -> Unit) {
    val dark = LocalIsDark.current
    // Not keyed on accent, so the slider position is set once. Afterwards it moves only through
    // its own drags and preset taps.
    var hue by remember { mutableStateOf(accent?.let { ThemeEngine.hueOfSeed(it.toInt()) } ?: 220f) }
    Column(Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
        Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(36.dp).clip(CircleShape)
                .background(MaterialTheme.colorScheme.surfaceContainerHighest)
                .border(if (accent == null) 3.dp else 1.dp,
                    if (accent == null) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant,
                    CircleShape)
                .clickable { onChange(null) }, Alignment.Center) {
                Text("Auto", style = MaterialTheme.typography.labelSmall)
            }
            ColorPresets.forEach { preset ->
                val selected = accent != null && accent.toInt() == preset.seed
                Box(Modifier.size(36.dp).clip(CircleShape)
                    .background(ThemeEngine.accentFor(preset.seed, dark))
                    .border(if (selected) 3.dp else 1.dp,
                        if (selected) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outlineVariant,
                        CircleShape)
                    .clickable {
                        onChange(preset.seed.toLong() and 0xffffffffL)
                        hue = ThemeEngine.hueOfSeed(preset.seed)
                    })
            }
        }
        Spacer(Modifier.height(8.dp))
        Text("Custom hue", style = MaterialTheme.typography.labelLarge,
             color = MaterialTheme.colorScheme.onSurfaceVariant)
        // Every drag step emits a new seed built from the hue with 60f. A preset stays highlighted
        // only if that seed equals its seed exactly.
        Slider(hue, { h ->
            hue = h
            onChange(ThemeEngine.seedFrom(h, 60f).toLong() and 0xffffffffL)
        }, valueRange = 0f..359f)
        // Auto previews with the theme's primary colour.
        val preview = accent?.let { ThemeEngine.accentFor(it.toInt(), dark) } ?: MaterialTheme.colorScheme.primary
        Box(Modifier.fillMaxWidth().height(36.dp).clip(RoundedCornerShape(12.dp)).background(preview),
            Alignment.Center) {
            val argb = preview.toArgb()
            // Perceived brightness decides between dark and light text
            val luma = (argb and 0xff) * 0.0722 + ((argb shr 8 and 0xff) * 0.7152 + (argb shr 16 and 0xff) * 0.2126)
            // The bytes are read as blue (low), green and red, and alpha is ignored. White scores
            // 255 and gets black text. Pure blue scores 255 × 0.0722 ≈ 18.4 and gets white text.
            Text("Preview", color = if (luma > 150.0) Color.Black else Color.White,
                 style = MaterialTheme.typography.labelLarge)
        }
    }
}

/**
 * A small info icon followed by muted helper text.
 */
@Composable
fun Note(text: String) {
    Row(Modifier.padding(horizontal = 16.dp, vertical = 2.dp), verticalAlignment = Alignment.Top) {
        Icon(Icons.Outlined.Info, null, Modifier.size(16.dp).padding(top = 2.dp),
             tint = MaterialTheme.colorScheme.onSurfaceVariant)
        Spacer(Modifier.width(8.dp))
        Text(text, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/**
 * Keeps a draft username, checks it with the server after typing pauses, and enables Change only
 * when the last check said ok and no change request is running.
 */
@Composable
fun UsernameSection(me: UserProfile) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // Keyed on the stored username, so after a change the live profile's new value reseeds the
    // draft.
    var username by remember(me.username) { mutableStateOf(me.username) }
    var status by remember { mutableStateOf<String?>(null) }
    var ok by remember { mutableStateOf(false) }
    var busy by remember { mutableStateOf(false) }
    // Each edit restarts this effect and cancels any pending delay or request. Only text left
    // unchanged for 400 ms reaches the server. Resetting ok first disables Change while typing.
    LaunchedEffect(username) {
        ok = false
        val clean = username.trim().lowercase()
        // No request is made for the current username or for under three characters. The status
        // clears and ok stays false.
        if (clean == me.username || clean.length < 3) { status = null; return@LaunchedEffect }
        // Debounce typing before asking the server
        delay(400)
        // A failed request leaves ok false and shows the exception message as the status.
        status = runCatching {
            // The input filter allows letters from any script, so the query value is
            // percent-encoded.
            val r = Api.get("/v1/username-available?u=${URLEncoder.encode(clean, "UTF-8")}")
            ok = r.bool("ok")
            // A server-supplied reason takes priority over the generic "taken" text.
            if (ok) "@$clean is available"
            else r.str("reason") ?: "@$clean is taken"
        }.getOrElse { if (it is CancellationException) throw it; it.message }
    }

    SectionLabel("Username", Modifier.padding(top = 12.dp))
    Column(Modifier.padding(horizontal = 16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(username,
                { raw -> username = raw.filter { it.isLetterOrDigit() || it == '_' || it == '.' }.lowercase().take(20) },
                Modifier.weight(1f),
                prefix = { Text("@") },
                supportingText = {
                    status?.let { s ->
                        Text(s, color = if (ok) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error)
                    }
                },
                singleLine = true)
            Spacer(Modifier.width(8.dp))
            // Sends the trimmed, lowercased draft. On success, ok and status are cleared, so the
            // button stays disabled until a later check passes again.
            PillButton("Change", {
                busy = true
                scope.launch {
                    try {
                        Api.post("/v1/me/username", mapOf("username" to username.trim().lowercase()))
                        ok = false
                        status = null
                        ctx.toast("Username changed")
                    } catch (t: Throwable) {
                        ctx.toast(t.message ?: "Could not change username")
                    } finally {
                        busy = false
                    }
                }
            }, enabled = ok && !busy, height = 44.dp)
        }
        Text(
            "You can change your username once every 30 days. You sign in with your username, so you'll use the new one to sign in.",
            style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

/**
 * The first matching rule wins, in this order: blank, over 40 characters, listed symbols, then the
 * three words anywhere in any letter case. For example, "Official Ana" gets the words message.
 * Callers pass the trimmed name.
 */
fun nameProblem(n: String): String? = when {
    n.isBlank()                            -> "Pick a display name"
    n.length > 40                          -> "Keep it to 40 characters"
    badNameRx.matches(n)                   -> "Names can't include check marks"
    Pattern.compile("(?i).*(verified|official|certified).*").matcher(n).matches() -> "Names can't include “verified”, “official” or “certified”"
    else                                   -> null
}

/** Resizes the picked image and queues it for upload in the background. */
suspend fun uploadProfileImage(ctx: Context, uri: Uri, kind: String) {
    // Passes 1600 for banners and 720 for every other kind, so any kind that isn't "banner" is
    // prepared like an avatar.
    val p = MediaPrep.image(ctx, uri, if (kind == "banner") 1600 else 720)
    // Queues one image file with its prepared path, mime type and size, under a new "uploads" id.
    // The target slot matches kind, and the label shown depends on whether it is a banner.
    Uploads.enqueue(UpJob(
        Ops.newId("uploads"), kind, "public", "_",
        listOf(UpFile(p.file.path, p.mime, "image", p.w, p.h)),
        Target("profile", field = kind),
        if (kind == "banner") "Updating your banner" else "Updating your profile picture"
    ))
}
