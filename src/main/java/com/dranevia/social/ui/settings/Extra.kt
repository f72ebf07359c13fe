/*
 * The Your interests screen: the topics For You and Shorts lean on, strongest first, each with
 * mute and remove; the muted topics with unmute; starter topics to add while the list is empty;
 * and Reset in the top bar, behind a confirmation. Also Ripple's earlier Developer page (opened
 * from the Engine Room): the experimental flags kept in settings and the interest scores.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.VolumeOff
import androidx.compose.material.icons.rounded.VolumeUp
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Interests
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.data.SettingsStore
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.engage.devCopy
import kotlinx.coroutines.launch

@Composable
fun InterestsScreen() {
    val scope = rememberCoroutineScope()
    val ctx = LocalContext.current
    val scores by Interests.scores.collectAsState()
    val muted by Interests.muted.collectAsState()
    val reset = remember { mutableStateOf(false) }
    val starters = remember { mutableStateOf(emptyList<String>()) }
    // Starters load once, when the screen first enters composition. Any failure leaves the list
    // empty, so the starter group then shows only its heading.
    LaunchedEffect(Unit) { starters.value = runCatching { Feeds.popularTags(12) }.getOrDefault(emptyList()) }
    Scaffold(topBar = { BackBar("Your interests") { TextButton(onClick = { reset.value = true }) { Text("Reset") } } }) { pad ->
        Column(Modifier.fillMaxSize().padding(pad).verticalScroll(rememberScrollState())) {
            Note("What For You and Shorts show you. Topics grow as you watch, like and follow; mute one to stop seeing it.")
            // A topic is listed only when its score is above zero and it isn't muted. For example,
            // scores {a=3, b=0, c=5} with c muted give just a. If every topic is filtered out, the
            // starter group appears even though scores is not empty.
            val top = scores.filter { it.value > 0 && it.key !in muted }.entries.sortedByDescending { it.value }
            if (top.isNotEmpty()) Group("Your topics") {
                // The score is dropped here. The descending order is all that shows how strong
                // each topic is.
                for ((tag, _) in top) SRow(null, "#$tag", trailing = {
                    IconButton(onClick = { scope.launch { Interests.mute(tag, true) } }) { Icon(Icons.Rounded.VolumeOff, "Mute #$tag") }
                    IconButton(onClick = { scope.launch { Interests.remove(tag) } }) { Icon(Icons.Rounded.Close, "Remove #$tag") }
                })
            } else Group("Start with a few topics") {
                // Starters are also filtered against muted, so a muted topic is never offered
                // again. The toast runs in the same coroutine after seed returns.
                for (tag in starters.value.filter { it !in muted }) SRow(null, "#$tag", onClick = {
                    scope.launch { Interests.seed(listOf(tag)); toast(ctx, "Added #$tag") }
                }, trailing = { Icon(Icons.Rounded.Add, null) })
            }
            if (muted.isNotEmpty()) Group("Muted") {
                // Muted topics are listed alphabetically, unlike the topics above, which are
                // ordered by score.
                for (tag in muted.sorted()) SRow(null, "#$tag", trailing = {
                    IconButton(onClick = { scope.launch { Interests.mute(tag, false) } }) { Icon(Icons.Rounded.VolumeUp, "Unmute #$tag") }
                })
            }
        }
    }
    // The confirm button closes the dialog before launching the reset. runCatching swallows any
    // failure, so the user sees no message whether or not the reset worked.
    if (reset.value) AlertDialog(
        onDismissRequest = { reset.value = false },
        title = { Text("Reset your interests?") },
        text = { Text("For You and Shorts start learning again from scratch.") },
        confirmButton = { TextButton(onClick = { reset.value = false; scope.launch { runCatching { Interests.reset() } } }) { Text("Reset") } },
        dismissButton = { TextButton(onClick = { reset.value = false }) { Text("Cancel") } },
    )
}

/** Experimental flags (settings' beta switches) and the interest scores behind For You, with Copy all. */
@Composable
fun DeveloperScreen() {
    val ctx = LocalContext.current
    val s by SettingsStore.settings.collectAsState()
    val scores by Interests.scores.collectAsState()
    // Unlike the interests screen, this lists every score, including muted, zero and negative
    // ones. Each is formatted to two decimals, so 0.456 becomes "#tag  0.46". The format uses the
    // default locale, so the decimal separator may be a comma.
    val rows = scores.entries.sortedByDescending { it.value }.map { (tag, v) -> "#$tag  " + "%.2f".format(v) }
    Scaffold(topBar = { BackBar("Developer") }) { pad ->
        Column(Modifier.fillMaxSize().padding(pad).verticalScroll(rememberScrollState())) {
            Group("Experimental flags") {
                // The placeholder list shows only while the beta map is empty. As soon as any flag
                // exists, only the switches are shown.
                if (s.beta.isEmpty()) Note(
                    "• Multiple channels on one account\n" +
                        "• Creator comment filters\n" +
                        "• Live streaming (placeholder: canGoLiveLater)\n" +
                        "• Auto-captions\n" +
                        "These show up here first when they're ready to test.",
                )
                // Each switch copies the beta map with just its own key replaced, so the other
                // flags keep their values. No settings key is passed, so these rows have no
                // long-press reset.
                for ((key, on) in s.beta) Toggle(null, key, on, onChange = { v -> SettingsStore.update { it.copy(beta = it.beta + (key to v)) } })
            }
            Group("Interest scores") {
                if (rows.isEmpty()) Note("No scores yet.")
                for (r in rows) SRow(null, r)
                // Copies exactly the lines shown above, one per score. The button is disabled
                // while there are none.
                TextButton(onClick = { devCopy(ctx, "Interest scores", rows.joinToString("\n")) }, enabled = rows.isNotEmpty()) { Text("Copy all") }
            }
        }
    }
}
