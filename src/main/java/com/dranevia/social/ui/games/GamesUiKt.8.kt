/*
 * Shows a screen for uploading a game bundle, taking the file either from the system file picker
 * or from an initial URI string handed in by the caller. Both routes pass the same state setters
 * to uploadImport, which can fill in the picked file and its WaveLocal preview, an error text, the
 * busy flag or a server result. Once a file is picked, the screen shows its manifest details and a
 * message box, and the upload button calls uploadWave with that file and message. A non-null
 * result replaces the whole form with a confirmation card, so result acts as the switch between
 * the two views.
 */
package com.dranevia.social.ui.games

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranevia.social.data.map
import com.dranevia.social.data.str
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.PillButton
import java.io.File
import kotlinx.coroutines.launch
import com.dranevia.social.data.friendly

@Composable
fun UploadScreen(initial: String?) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val colors = MaterialTheme.colorScheme
    // Holds the imported file together with its parsed WaveLocal; null means nothing has been
    // imported yet, and this hides the preview and the upload button.
    var picked by remember { mutableStateOf<Pair<File, WaveLocal>?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    // While busy, both the picker button and the upload button are disabled and a progress bar is
    // shown.
    var busy by remember { mutableStateOf(false) }
    // Only the reviewer message uses rememberSaveable, so it survives a configuration change while
    // the picked file, error, busy flag and result, held with plain remember, start over.
    var nameText by rememberSaveable { mutableStateOf("") }
    // Set from the upload callback, which only triggers recomposition; the map is read for its
    // game and build entries further down.
    var result by remember { mutableStateOf<Map<String, Any?>?>(null) }
    // GetContent hands back a null URI when the user cancels, and in that case nothing is imported
    // and the current state stays as it is.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) uploadImport(scope, { error = it }, { result = it }, { busy = it }, ctx, { picked = it }, uri)
    }
    // Keyed on initial, so the import runs once per distinct value and not on every recomposition.
    LaunchedEffect(initial) {
        if (initial != null) {
            // Uri.parse is wrapped in runCatching so that a malformed string yields null and no
            // import, and does not throw out of the effect.
            val uri = runCatching { Uri.parse(initial) }.getOrNull()
            if (uri != null) uploadImport(scope, { error = it }, { result = it }, { busy = it }, ctx, { picked = it }, uri)
        }
    }
    Column(Modifier.fillMaxSize().background(colors.background)) {
        BackBar("Upload a game")
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp).imePadding(),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // Null whenever result is null; it is worked out before the branch so that the card
            // can fall back to the generic name.
            val doneGame = result?.let { WaveGame.fromServer(map(it["game"])) }
            if (result != null) {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(24.dp))
                        .background(colors.secondaryContainer)
                        .padding(20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text("🌊", fontSize = 44.sp)
                    Text("Sent for review", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
                    val gname = doneGame?.name ?: "Your game"
                    // The non-null assertion holds because this branch only runs when result is
                    // not null; a missing version gives an empty string, which leaves a double
                    // space in the sentence below.
                    val ver = str(map(result!!["build"])["version"]) ?: ""
                    Text(
                        "${gname} ${ver} will appear in everyone's Games once a reviewer approves it. You'll get a notification.",
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Spacer(Modifier.height(12.dp))
                    PillButton("My games", {})
                }
            } else {
                Text(
                    "Share a game you made. It must be a .wave bundle (a zip with " +
                        "manifest.json and an HTML entry) — Lagoon makes these for you.",
                    style = MaterialTheme.typography.bodyLarge,
                )
                // The label and the outline style change once a file is picked, marking the picker
                // as the secondary action next to the upload button.
                PillButton(
                    if (picked == null) "Choose a .wave file" else "Choose a different file",
                    { launcher.launch("*/*") },
                    Modifier.fillMaxWidth(),
                    Icons.Filled.Add,
                    enabled = !busy,
                    outline = picked != null,
                )
                if (busy) LinearProgressIndicator(Modifier.fillMaxWidth())
                // Shown above the preview and left in place until one of the callbacks replaces or
                // clears it.
                error?.let {
                    Text(it, color = colors.error, style = MaterialTheme.typography.bodyMedium)
                }
                // Destructures the pair so that the file goes to the upload and the WaveLocal
                // feeds the preview card.
                picked?.let { (file, local) ->
                    val m = local.manifest
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(20.dp))
                            .background(colors.surfaceContainerHighest)
                            .padding(14.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Keyed on the icon bytes, so decoding happens once per icon and not on
                        // each recomposition; decodeByteArray returns null for bytes it cannot
                        // read, and runCatching also turns any exception into null.
                        val bmp = remember(local.icon) {
                            local.icon?.let { bytes ->
                                runCatching { BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.asImageBitmap() }.getOrNull()
                            }
                        }
                        if (bmp != null) {
                            Image(
                                bmp,
                                null,
                                Modifier.size(64.dp).clip(RoundedCornerShape(18.dp)),
                                contentScale = ContentScale.Crop,
                            )
                        } else {
                            // Fallback tile used when there is no icon or it will not decode,
                            // tinted by WaveGame.accentOf applied to the manifest's accent value.
                            Box(
                                Modifier
                                    .size(64.dp)
                                    .clip(RoundedCornerShape(18.dp))
                                    .background(Color(WaveGame.accentOf(str(m["accent"])))),
                                contentAlignment = Alignment.Center,
                            ) {
                                Text("🎮", fontSize = 30.sp)
                            }
                        }
                        Spacer(Modifier.width(12.dp))
                        // weight(1f) gives this column whatever width is left after the 64 dp icon
                        // and the 12 dp spacer, so long names wrap here rather than pushing the
                        // icon out.
                        Column(Modifier.weight(1f)) {
                            Text(str(m["name"]) ?: "", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                            Text(
                                "v${str(m["version"])} · by ${str(m["author"])}",
                                color = colors.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall,
                            )
                            // Only the exact values "2-online" and "2-local" get their own labels,
                            // and any other value, null included, reads "1 player"; the size is in
                            // binary megabytes, so 3,145,728 bytes gives 3,145,728 / 1,048,576 =
                            // "3.00".
                            Text(
                                "${str(m["mode"])?.uppercase()} · ${
                                    when (m["players"]) {
                                        "2-online" -> "online duel"; "2-local" -> "2 players"; else -> "1 player"
                                    }
                                } · ${local.files} files · ${
                                    String.format(
                                        "%.2f",
                                        local.size / (1024.0 * 1024.0),
                                    )
                                } MB",
                                color = colors.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                    OutlinedTextField(
                        value = nameText, onValueChange = { nameText = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Message for the reviewer") },
                        minLines = 2,
                    )
                    // The trailing lambda stores what uploadWave passes back in result, and that
                    // flips the screen to the confirmation card; the file and message are taken
                    // from the current state when the button is clicked.
                    PillButton(
                        "Upload for review",
                        { uploadWave(scope, { busy = it }, { error = it }, file, nameText) { result = it } },
                        Modifier.fillMaxWidth(),
                        enabled = !busy,
                        height = 52.dp,
                    )
                }
                Spacer(Modifier.height(8.dp))
                // The limits stated here appear only in this text, and nothing on this screen
                // checks the file against them.
                Text(
                    "Rules: up to 15 MB, works offline (no internet inside games), your own work only. Every upload is checked by a reviewer before it goes public, and anyone can report a game. You can have 3 games waiting for review and 60 MB of games in total.",
                    color = colors.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

// Copies the chosen .wave in and checks it (WaveRules); shows the refusal as the error.
private fun uploadImport(
    scope: kotlinx.coroutines.CoroutineScope, setError: (String?) -> Unit, setResult: (Map<String, Any?>?) -> Unit,
    setBusy: (Boolean) -> Unit, ctx: android.content.Context, setPicked: (Pair<File, WaveLocal>?) -> Unit, uri: Uri,
) {
    setError(null); setResult(null); setBusy(true)
    scope.launch {
        runCatching { WaveStore.importLocal(ctx, uri) }
            .onSuccess { setPicked(it) }
            .onFailure { setPicked(null); setError(it.message ?: it.friendly()) }
        setBusy(false)
    }
}

// Sends the checked .wave with the reviewer message; the server's answer goes to onDone.
private fun uploadWave(
    scope: kotlinx.coroutines.CoroutineScope, setBusy: (Boolean) -> Unit, setError: (String?) -> Unit,
    file: File, notes: String, onDone: (Map<String, Any?>) -> Unit,
) {
    setBusy(true); setError(null)
    scope.launch {
        runCatching { WaveStore.upload(file, notes) }.onSuccess(onDone).onFailure { setError(it.friendly()) }
        setBusy(false)
    }
}
