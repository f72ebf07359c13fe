/*
 * Updates screen that shows a note, then one latest-version editor per app. It keeps a map that is
 * null until the first load and a nonce that keys a LaunchedEffect running the loader. Each
 * editor's callback bumps the nonce, which restarts the effect and reloads the map. The small
 * private helpers wrap the reads and writes of the two states.
 */
package com.dranevia.social.ui.engage

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

// ---------- Screen ----------

/** Updates tab: how version checks work, then a latest-version editor per app. */
object ComposableSingletonsEngageOwnerKt9 {
    /** Loads the latest versions and shows an editor for each app; reloads whenever an editor bumps the nonce. */
    @Composable
    operator fun invoke(pad: PaddingValues) {
        // Null only before the first load returns. Nothing resets it to null, so on a reload the
        // old map stays shown until the new one is written.
        val latest = remember { mutableStateOf<Map<String, EngLatest>?>(null) }
        // The nonce only serves as the effect key, and its value carries no other meaning.
        val nonce = remember { mutableIntStateOf(0) }
        // Runs on first composition and again whenever the nonce changes.
        LaunchedEffect(nonceValue(nonce)) { ComposableSingletonsEngageOwnerKt9_1_1(latest)() }
        Column(
            modifier = Modifier.fillMaxSize().padding(pad).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Note(
                "Apps compare their version when they open or come back. Newer version → a banner and " +
                    "one notification linking to the download page. Required → older versions show a " +
                    "blocking screen with a download button. (Ripple 1.4 already understands “required”; " +
                    "Sonar 2.0 only gets the notification — the block starts with Sonar 2.1.)"
            )
            // The app name, version and code are fixed text.
            Note("This phone: Ripple 1.10 (code 13).")
            val latestMap = latestValue(latest)
            if (latestMap == null) {
                // Shown only while the first load is still pending.
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth().padding(16.dp))
            } else {
                // Fixed order, Sonar then Ripple. These ids must match the map's keys, and an id
                // with no entry gives its editor a null latest.
                for ((id, name) in listOf("sonar" to "Sonar", "ripple" to "Ripple")) {
                    // For example, the callback moves the nonce from 0 to 1, so the running effect
                    // is cancelled and the loader runs again.
                    LatestEditor(app = id, name = name, latest = latestMap[id]) { bumpNonce(nonce) }
                }
            }
        }
    }

    private fun latestValue(state: MutableState<Map<String, EngLatest>?>): Map<String, EngLatest>? = state.value
    internal fun setLatest(state: MutableState<Map<String, EngLatest>?>, map: Map<String, EngLatest>) { state.value = map }
    private fun nonceValue(nonce: MutableIntState): Int = nonce.intValue
    private fun setNonce(nonce: MutableIntState, i: Int) { nonce.intValue = i }

    /**
     * Reads and then writes the state, so each call raises the nonce by exactly one.
     */
    private fun bumpNonce(nonce: MutableIntState) = setNonce(nonce, nonceValue(nonce) + 1)
}
