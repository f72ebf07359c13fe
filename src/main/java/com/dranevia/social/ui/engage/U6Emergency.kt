/*
 * The owner's emergency panel (console section U6Emergency): the level card, the settings of a
 * picked level with its confirm step, freezing an account, and the two dangerous switches (end every
 * other session; pull developer and admin access, then give it back), pausing an area or switching a
 * feature off, the Sentinel's rules with a dry run, and the audit export. Every request goes through
 * ownerAct, which reloads the panel afterwards. emergencyBanner shows people the level's message
 * (U6Status, refreshed with the config) above the app.
 */
package com.dranevia.social.ui.engage

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.friendly
import com.dranevia.social.data.str
import com.dranevia.social.ui.u2.U6Emergency18
import com.dranevia.social.ui.u2.U6Emergency19
import com.dranevia.social.ui.u2.U6Emergency2
import com.dranevia.social.ui.u2.U6Emergency21
import com.dranevia.social.ui.u2.U6Emergency22
import com.dranevia.social.ui.u2.U6Emergency23
import com.dranevia.social.ui.u2.U6Emergency24
import com.dranevia.social.ui.u2.U6Emergency25
import com.dranevia.social.ui.u2.U6EmergencyOwner15Lambda5
import com.dranevia.social.ui.u2.U6EmergencyOwner16Lambda2
import com.dranevia.social.ui.u2.U6EmergencyOwner16Lambda3
import com.dranevia.social.ui.u2.U6EmergencyOwner16Lambda5
import com.dranevia.social.ui.u2.U6Emergency7
import com.dranevia.social.ui.u2.U6Emergency9
import com.dranevia.social.ui.u2.U6EmergencyOwner18Freeze
import com.dranevia.social.ui.u2.botAccountLabel
import com.dranevia.social.ui.u2.bothTogetherLabel
import com.dranevia.social.ui.u2.exportAuditLog
import com.dranevia.social.ui.u2.fullShutdownLabel
import com.dranevia.social.ui.u2.lockdownLabel
import com.dranevia.social.ui.u2.requestsPerMinuteLabel
import com.dranevia.social.ui.u2.sentinelSimulate
import com.dranevia.social.ui.u2.signUpsPerFiveMinutesLabel
import com.dranevia.social.ui.u2.submitEmergencyLevel
import com.dranevia.social.ui.u2.trafficOrSignUpsLabel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.dranevia.social.ui.u2.postFreezeState

/** The levels by number: 0 normal, 1 a notice, 2 read-only, 3 everything answers "back soon". */
val LEVELS = listOf("Normal", "Notice", "Lockdown", "Full shutdown")

/** How long a level lasts, in minutes (0 = until someone lifts it), with its chip label. */
val TIMERS = listOf(0 to "Until lifted", 30 to "30 min", 60 to "1 hour", 240 to "4 hours")

/** The areas that can be paused one at a time (the server refuses their writes meanwhile). */
val AREAS = listOf("posting" to "Posting", "messaging" to "Messaging", "uploads" to "Uploads")

/** The features the config can switch off for everyone (AppConfig.feature). */
val KILLABLE = listOf("stories" to "Stories", "shorts" to "Shorts", "snaps" to "Snaps", "communities" to "Pools")

/** Runs an owner request, says [label] (or the error) and reloads [loaded]. */
fun ownerAct(scope: CoroutineScope, context: Context, loaded: DevLoaded<*>, label: String, call: suspend () -> Any?) {
    // The request runs in the caller's scope, so the tap handler returns at once and the work
    // lasts as long as the screen that owns that scope.
    scope.launch {
        // On success the toast shows label and then loaded reloads, so the panel redraws from the
        // server's state; when the call throws, the toast shows friendly(it) instead and nothing
        // reloads, so the panel keeps what it showed before.
        runCatching { call() }.onSuccess { toasty(context, label); loaded.reload() }.onFailure { toasty(context, friendly(it)) }
    }
}

/**
 * The owner's panel loads the overview and the Sentinel rules separately, and the sections read
 * from the overview map. Two dialogs can open over it: one when pick names a level other than the
 * current one, and one when danger names an access switch. Each change goes through ownerAct with
 * the loader it should refresh.
 */
@Composable
fun U6EmergencyOwner() {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val loaded = rememberDevLoad { EmApi.overview() }
    // The level picked for the confirm dialog. -1 means none, and every way out of that dialog
    // sets it back to -1.
    val pick = remember { mutableIntStateOf(-1) }
    // The confirm text. The level dialog and the access dialogs share it, and each access button
    // clears it before opening, so an earlier word never carries over.
    val typed = remember { mutableStateOf("") }
    val msg = remember { mutableStateOf("") }
    val timer = remember { mutableIntStateOf(0) }
    // Which access dialog is open: "revoke", "panic", "panicoff", or null for none.
    val danger = remember { mutableStateOf<String?>(null) }
    val freezeName = remember { mutableStateOf("") }
    // The Sentinel rules have their own loader, so saving them reloads only that section and not
    // the whole overview.
    val sentinel = rememberDevLoad { EmApi.sentinel() }
    val sentinelOpen = remember { mutableStateOf(false) }
    DevLoadBox(loaded) { details ->
        val level = devNum(details["level"]).toInt().coerceIn(0, LEVELS.lastIndex)
        Column {
            // The level card gets the same pick, typed, msg and timer states that the level dialog
            // below reads.
            EmergencyOwnerContent(details, level, scope, ctx, loaded, pick, typed, msg, timer).Content()

            DevHeader("Pause an area")
            // Maps each area name to its paused flag. A value counts as on only when its text is
            // "true", and a missing or non-map "switches" gives an empty map, so every area reads
            // as not paused.
            val switches = (details["switches"] as? Map<*, *>).orEmpty().entries.associate { it.key.toString() to (it.value.toString() == "true") }
            AREAS.forEach { (key, label) ->
                SwitchRow(label) { SwitchCardContent(switches, key, scope, ctx, loaded, label).Content() }
            }
            DevHeader("Switch features off")
            // The features that are currently off. A missing or non-list "features" means none are
            // off.
            val off = (details["features"] as? List<*>).orEmpty().map { it.toString() }.toSet()
            KILLABLE.forEach { (key, label) ->
                SwitchRow(label) {
                    // The switch shows on while the key is not in off. The toast reads "Stories
                    // off" when turning a feature off and "Stories back" when it was off. The
                    // request gets the current off set and the key.
                    Switch(key !in off, { ownerAct(scope, ctx, loaded, label + if (key in off) " back" else " off") { updateFeatureSwitch(off, key) } })
                }
            }

            DevHeader("Freeze an account")
            Column(Modifier.padding(horizontal = 18.dp)) {
                U6Emergency25()
                // The name is trimmed on each keystroke, so spaces at either end never reach a
                // request. Both buttons stay disabled while the field is blank.
                OutlinedTextField(freezeName.value, { freezeName.value = it.trim() }, Modifier.fillMaxWidth(), label = { U6Emergency2() }, singleLine = true)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Freeze hands over the state itself, while Unfreeze below sends the current
                    // text with false.
                    TextButton({ ownerAct(scope, ctx, loaded, "Frozen") { U6EmergencyOwner18Freeze(freezeName) } }, enabled = freezeName.value.isNotBlank()) { with(U6Emergency23) { invoke() } }
                    TextButton({ ownerAct(scope, ctx, loaded, "Unfrozen") { postFreezeState(freezeName.value, false) } },
                        enabled = freezeName.value.isNotBlank()) { with(U6Emergency24) { invoke() } }
                }
            }

            DevHeader("Access")
            Column(Modifier.padding(horizontal = 18.dp)) {
                // danger selects the dialog; the action itself waits for the typed word in that
                // dialog.
                TextButton({ typed.value = ""; danger.value = "revoke" }) { Text("End every other session") }
                // The overview's "panic" flag decides which of the two buttons shows, so after a
                // reload the label follows the server.
                if (details["panic"].toString() == "true") TextButton({ typed.value = ""; danger.value = "panicoff" }) { Text("Restore developer and admin access") }
                else TextButton({ typed.value = ""; danger.value = "panic" }) { Text("Pull developer and admin access") }
            }

            DevHeader("Sentinel")
            DevLoadBox(sentinel) { rules ->
                SwitchRow("Auto-shutdown on a sustained spike") {
                    // The switch is checked only when the loaded "auto" reads "true". A toggle
                    // sends just the "auto" key and reloads the Sentinel rules, not the overview.
                    Switch(rules["auto"].toString() == "true", { on ->
                        ownerAct(scope, ctx, sentinel, if (on) "Auto-shutdown on" else "Auto-shutdown off") { EmApi.putSentinel(mapOf("auto" to on)) }
                    })
                }
                TextButton({ sentinelOpen.value = true }, Modifier.padding(horizontal = 6.dp)) { U6Emergency9() }
                // The dialog starts from the rules as loaded now. onDone closes it by clearing
                // sentinelOpen.
                if (sentinelOpen.value) SentinelSettingsDialog(rules, scope, ctx, sentinel) { sentinelOpen.value = false }
            }

            DevHeader("Audit")
            // This is launched straight in the scope rather than through ownerAct, so this code
            // shows no toast and reloads nothing.
            TextButton({ scope.launch { exportAuditLog(ctx) } }, Modifier.padding(horizontal = 6.dp)) { Text("Export audit log") }
        }
        // A picked level other than the current one asks for its settings, and above level 1 for a word.
        val to = pick.intValue
        // There is no dialog when the pick equals the current level. For example, picking 2 while
        // the level is 2 shows nothing, and pick keeps its value.
        if (to in LEVELS.indices && to != level) {
            // The confirm word is the last word of the label in capitals: "Lockdown" gives
            // "LOCKDOWN" and "Full shutdown" gives "SHUTDOWN".
            val word = LEVELS[to].uppercase().substringAfterLast(' ')
            // Tapping outside clears the pick, the same as Cancel.
            AlertDialog({ pick.intValue = -1 },
                title = { Text("Level $to · ${LEVELS[to]}") },
                text = { U6EmergencyOwner15Lambda5(to, to >= 2, msg, timer, typed, word).Content() },
                confirmButton = {
                    TextButton({
                        // The pick is cleared first so the dialog closes at once while the request
                        // runs in the background.
                        pick.intValue = -1
                        // The second argument is true for levels 2 and 3. Confirm is enabled at
                        // once for levels 0 and 1, but for 2 and 3 only when the trimmed text
                        // equals the word exactly, so "lockdown" in lower case keeps it disabled.
                        ownerAct(scope, ctx, loaded, "Level $to") { submitEmergencyLevel(to, to >= 2, msg, timer, typed) }
                    }, enabled = to < 2 || typed.value.trim() == word) { with(U6Emergency21) { invoke() } }
                },
                dismissButton = { TextButton({ pick.intValue = -1 }) { with(U6Emergency22) { invoke() } } })
        }
        // The access dialog for the chosen key. "revoke" asks for "REVOKE", while both "panic" and
        // "panicoff" ask for "PANIC".
        danger.value?.let { k ->
            val word = if (k == "revoke") "REVOKE" else "PANIC"
            // Dismissing clears danger, which removes the dialog.
            AlertDialog({ danger.value = null },
                title = { Text(if (k == "revoke") "End every other session?" else if (k == "panic") "Pull developer and admin access?" else "Restore access?") },
                text = { U6EmergencyOwner16Lambda5(k, typed, word).Content() },
                confirmButton = { U6EmergencyOwner16Lambda2(k, word, scope, ctx, loaded, typed, danger).Content() },
                dismissButton = { U6EmergencyOwner16Lambda3(danger).Content() })
        }
    }
}

/** A label with its switch at the end of the row; the switch is named by the label (for a screen reader). */
@Composable
private fun SwitchRow(label: String, switch: @Composable () -> Unit) {
    // The label takes all the leftover width, which pushes the switch to the end of the row.
    Row(Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f))
        // mergeDescendants folds the switch into one semantics node that carries the label as its
        // description.
        Box(Modifier.semantics(mergeDescendants = true) { contentDescription = label }) { switch() }
    }
}

/** A field that takes digits only. */
@Composable
private fun NumField(label: String, value: MutableState<String>) =
    OutlinedTextField(value.value, { t -> if (t.all(Char::isDigit)) value.value = t.take(6) }, Modifier.fillMaxWidth().padding(top = 4.dp),
        label = { Text(label) }, singleLine = true, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))

/**
 * The Sentinel's rules: what it switches on when a spike lasts (only while auto-shutdown is on), whether
 * traffic or sign-ups alone trip it or both together, the thresholds, and a dry run against a made-up spike.
 * Save sends them all; Cancel drops the edits.
 */
@Composable
private fun SentinelSettingsDialog(rules: Map<String, Any?>, scope: CoroutineScope, ctx: Context, sentinel: DevLoaded<Map<String, Any?>>, onDone: () -> Unit) {
    // Each number field starts as the text of the loaded value after devNum.
    fun num(k: String) = devNum(rules[k]).toString()
    // Rules without an action start on "lockdown", and rules without a mode start on "either".
    val action = remember { mutableStateOf(str(rules["action"]) ?: "lockdown") }
    val mode = remember { mutableStateOf(str(rules["mode"]) ?: "either") }
    val restore = remember { mutableStateOf(num("restoreMin")) }
    val mult = remember { mutableStateOf(num("mult")) }
    val floor = remember { mutableStateOf(num("floor")) }
    val sustain = remember { mutableStateOf(num("sustainMin")) }
    // As the field labels say, "signups5m" counts all sign-ups in five minutes and "signupsIp5m"
    // counts those from one network.
    val su = remember { mutableStateOf(num("signups5m")) }
    val ip = remember { mutableStateOf(num("signupsIp5m")) }
    // Starts empty when the rules have no bot.
    val bot = remember { mutableStateOf(str(rules["bot"]).orEmpty()) }
    // The two dry-run inputs start empty and are not part of the saved body.
    val simReq = remember { mutableStateOf("") }
    val simSu = remember { mutableStateOf("") }
    // The dry run's text. It stays null until a run sets it, so nothing shows below the button
    // before that.
    val result = remember { mutableStateOf<String?>(null) }
    // All these edits are remembered inside this dialog only. Closing it by any route drops them,
    // and reopening reads the loaded rules afresh.
    AlertDialog(onDone,
        title = { U6Emergency9() },
        text = {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                Text("Automatic action when a spike is sustained (only when auto-shutdown is ON)", style = MaterialTheme.typography.titleSmall)
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    FilterChip(action.value == "lockdown", { action.value = "lockdown" }, label = lockdownLabel)
                    FilterChip(action.value == "shutdown", { action.value = "shutdown" }, label = fullShutdownLabel)
                }
                Row(Modifier.padding(top = 4.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    FilterChip(mode.value == "either", { mode.value = "either" }, label = trafficOrSignUpsLabel)
                    FilterChip(mode.value == "both", { mode.value = "both" }, label = bothTogetherLabel)
                }
                NumField("Auto-restore after (minutes, 0 = I lift it)", restore)
                NumField("Traffic: times the usual", mult)
                NumField("Traffic: at least requests/min", floor)
                NumField("Traffic must last (minutes)", sustain)
                NumField("Sign-ups in 5 min (all)", su)
                NumField("Sign-ups in 5 min (one network)", ip)
                // Capped at 40 characters; it is trimmed only when saved.
                OutlinedTextField(bot.value, { bot.value = it.take(40) }, Modifier.fillMaxWidth().padding(top = 6.dp), label = botAccountLabel, singleLine = true)
                Text("Test with a simulated spike (dry run, nothing changes)", Modifier.padding(top = 10.dp), style = MaterialTheme.typography.titleSmall)
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // These fields accept digits only but have no length cap, unlike the NumField
                    // fields, which keep six digits.
                    OutlinedTextField(simReq.value, { t -> if (t.all(Char::isDigit)) simReq.value = t }, Modifier.weight(1f), label = requestsPerMinuteLabel,
                        singleLine = true, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))
                    OutlinedTextField(simSu.value, { t -> if (t.all(Char::isDigit)) simSu.value = t }, Modifier.weight(1f), label = signUpsPerFiveMinutesLabel,
                        singleLine = true, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))
                }
                // The run receives the two inputs and the result state. This button sends nothing
                // to putSentinel.
                TextButton({ scope.launch { sentinelSimulate(simReq, simSu, result) } }) { with(U6Emergency18) { invoke() } }
                result.value?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            }
        },
        confirmButton = {
            TextButton({
                // Empty or unparsable numbers go out as 0, so a cleared "mult" field sends 0. For
                // restoreMin, 0 means the level waits for the owner to lift it, as the field label
                // says.
                val body = mapOf("action" to action.value, "mode" to mode.value, "restoreMin" to (restore.value.toLongOrNull() ?: 0L),
                    "mult" to (mult.value.toLongOrNull() ?: 0L), "floor" to (floor.value.toLongOrNull() ?: 0L), "sustainMin" to (sustain.value.toLongOrNull() ?: 0L),
                    "signups5m" to (su.value.toLongOrNull() ?: 0L), "signupsIp5m" to (ip.value.toLongOrNull() ?: 0L), "bot" to bot.value.trim())
                // The dialog closes before the save. body already holds the values, so dropping
                // the dialog's state does not change the request.
                onDone()
                // Reloads the Sentinel rules, so the auto switch and a reopened dialog show what
                // the server kept.
                ownerAct(scope, ctx, sentinel, "Sentinel saved") { EmApi.putSentinel(body) }
            }) { with(U6Emergency7) { invoke() } }
        },
        dismissButton = { TextButton(onDone) { with(U6Emergency19) { invoke() } } })
}

/** The emergency level's message for everyone, above the app, while a level is on and has a message. */
@Composable
fun emergencyBanner(top: Boolean): Boolean {
    // Collects U6Status.state, so the banner appears or disappears whenever the status changes.
    val status by U6Status.state.collectAsState()
    // The status destructures into the level and its message.
    val (level, message) = status
    // For level 0 or below, or a blank message, nothing is drawn and false is returned. true tells
    // the caller that a banner took space.
    if (level <= 0 || message.isBlank()) return false
    emergencyBannerRow(level, message, top)
    return true
}

/** The banner itself: a notice in the secondary colours, a lockdown or shutdown in the error colours. */
@Composable
fun emergencyBannerRow(level: Int, message: String, top: Boolean) {
    val cs = MaterialTheme.colorScheme
    // Levels 2 and up use the error colours and level 1 the secondary ones. For example, level 3
    // draws on errorContainer.
    val (bg, fg) = if (level >= 2) cs.errorContainer to cs.onErrorContainer else cs.secondaryContainer to cs.onSecondaryContainer
    // With top set, status bar padding sits inside the background, so the colour runs under the
    // status bar while the text stays below it.
    Row(
        Modifier.fillMaxWidth().background(bg).then(if (top) Modifier.statusBarsPadding() else Modifier)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description because the message beside it carries the meaning.
        Icon(Icons.Outlined.Warning, null, tint = fg)
        Spacer(Modifier.width(10.dp))
        // The message takes the remaining width and wraps rather than pushing the icon out.
        Text(message, Modifier.weight(1f), color = fg, style = MaterialTheme.typography.bodySmall)
    }
}
