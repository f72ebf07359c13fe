/*
 * The owner's emergency panel (console section U6Emergency): the level card, the settings of a
 * picked level with its confirm step, freezing an account, and the two dangerous switches (end every
 * other session; pull developer and admin access, then give it back). Every request goes through
 * ownerAct, which reloads the panel afterwards.
 */
package com.dranevia.social.ui.engage

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.friendly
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
import com.dranevia.social.ui.u2.U6EmergencyOwner18Freeze
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.dranevia.social.ui.u2.postFreezeState

/** The levels by number: 0 normal, 1 a notice, 2 read-only, 3 everything answers "back soon". */
val LEVELS = listOf("Normal", "Notice", "Lockdown", "Full shutdown")

/** How long a level lasts, in minutes (0 = until someone lifts it), with its chip label. */
val TIMERS = listOf(0 to "Until lifted", 30 to "30 min", 60 to "1 hour", 240 to "4 hours")

/** Runs an owner request, says [label] (or the error) and reloads [loaded]. */
fun ownerAct(scope: CoroutineScope, context: Context, loaded: DevLoaded<*>, label: String, call: suspend () -> Any?) {
    scope.launch {
        runCatching { call() }.onSuccess { toasty(context, label); loaded.reload() }.onFailure { toasty(context, friendly(it)) }
    }
}

@Composable
fun U6EmergencyOwner() {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val loaded = rememberDevLoad { EmApi.overview() }
    val pick = remember { mutableIntStateOf(-1) }
    val typed = remember { mutableStateOf("") }
    val msg = remember { mutableStateOf("") }
    val timer = remember { mutableIntStateOf(0) }
    val danger = remember { mutableStateOf<String?>(null) }
    val freezeName = remember { mutableStateOf("") }
    DevLoadBox(loaded) { details ->
        val level = devNum(details["level"]).toInt().coerceIn(0, LEVELS.lastIndex)
        Column {
            EmergencyOwnerContent(details, level, scope, ctx, loaded, pick, typed, msg, timer).Content()

            DevHeader("Freeze an account")
            Column(Modifier.padding(horizontal = 18.dp)) {
                U6Emergency25()
                OutlinedTextField(freezeName.value, { freezeName.value = it.trim() }, Modifier.fillMaxWidth(), label = { U6Emergency2() }, singleLine = true)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    TextButton({ ownerAct(scope, ctx, loaded, "Frozen") { U6EmergencyOwner18Freeze(freezeName) } }, enabled = freezeName.value.isNotBlank()) { with(U6Emergency23) { invoke() } }
                    TextButton({ ownerAct(scope, ctx, loaded, "Unfrozen") { postFreezeState(freezeName.value, false) } },
                        enabled = freezeName.value.isNotBlank()) { with(U6Emergency24) { invoke() } }
                }
            }

            DevHeader("Access")
            Column(Modifier.padding(horizontal = 18.dp)) {
                TextButton({ typed.value = ""; danger.value = "revoke" }) { Text("End every other session") }
                if (details["panic"].toString() == "true") TextButton({ typed.value = ""; danger.value = "panicoff" }) { Text("Restore developer and admin access") }
                else TextButton({ typed.value = ""; danger.value = "panic" }) { Text("Pull developer and admin access") }
            }
        }
        // A picked level other than the current one asks for its settings, and above level 1 for a word.
        val to = pick.intValue
        if (to in LEVELS.indices && to != level) {
            val word = LEVELS[to].uppercase().substringAfterLast(' ')
            AlertDialog({ pick.intValue = -1 },
                title = { Text("Level $to · ${LEVELS[to]}") },
                text = { U6EmergencyOwner15Lambda5(to, to >= 2, msg, timer, typed, word).Content() },
                confirmButton = {
                    TextButton({
                        pick.intValue = -1
                        val body = mapOf("level" to to, "message" to msg.value, "minutes" to timer.intValue)
                        ownerAct(scope, ctx, loaded, "Level $to") { EmApi.level(body) }
                    }, enabled = to < 2 || typed.value.trim() == word) { with(U6Emergency21) { invoke() } }
                },
                dismissButton = { TextButton({ pick.intValue = -1 }) { with(U6Emergency22) { invoke() } } })
        }
        danger.value?.let { k ->
            val word = if (k == "revoke") "REVOKE" else "PANIC"
            AlertDialog({ danger.value = null },
                title = { Text(if (k == "revoke") "End every other session?" else if (k == "panic") "Pull developer and admin access?" else "Restore access?") },
                text = { U6EmergencyOwner16Lambda5(k, typed, word).Content() },
                confirmButton = { U6EmergencyOwner16Lambda2(k, word, scope, ctx, loaded, typed, danger).Content() },
                dismissButton = { U6EmergencyOwner16Lambda3(danger).Content() })
        }
    }
}
