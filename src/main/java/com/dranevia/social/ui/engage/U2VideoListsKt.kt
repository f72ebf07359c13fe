/*
 * Two Compose screens that each keep their data in remembered state, fill it from VideoApi inside
 * a LaunchedEffect, and write changes back from button handlers launched on the composition's
 * coroutine scope. TrailScreen holds a list, a paging cursor and a paused flag, appends further
 * pages on request, and reloads from scratch when a version counter is bumped after ending or clearing the
 * trail. TuneScreen holds the settings object and hands it to TuneScreenContent, whose edits send both
 * topic lists and replace the state with what the call returns. While the state is null, each screen shows only a spinner,
 * except that TuneScreen shows the error and a Retry button after a failed load.
 */
package com.dranevia.social.ui.engage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.TextButton
import com.dranevia.social.ui.common.Empty
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.u4.AlertDialog
import com.dranevia.social.ui.u2.ComposableSingletonsU2VideoListsKt31
import com.dranevia.social.ui.u2.ComposableSingletonsU2VideoListsKt43
import com.dranevia.social.ui.u2.PauseRow
import com.dranevia.social.ui.u2.TrailScreenDialog
import com.dranevia.social.ui.u2.TrailScreenDismissContent
import kotlinx.coroutines.launch

/** Trail screen: loads the trail from [VideoApi] and loads it again whenever `version` changes. */
@Composable
fun TrailScreen() {
    val scope = rememberCoroutineScope()
    val ctx = LocalContext.current
    // Null means not loaded yet and an empty list means loaded with nothing; the column below
    // branches on these two cases and a filled list.
    var items by remember { mutableStateOf<List<TrailItem>?>(null) }
    var cursor by remember { mutableStateOf<String?>(null) }
    val pausedState = remember { mutableStateOf(false) }
    var paused by pausedState
    val confirmState = remember { mutableStateOf(false) }
    var confirm by confirmState
    // Set by "Clear all": the confirm of clearing the whole trail.
    val clearState = remember { mutableStateOf(false) }
    // Counter whose only job is to key the load effect, so bumping it re-runs the first-page
    // fetch.
    val versionState = remember { mutableIntStateOf(0) }
    var version by versionState
    // Runs on first composition and again on each version change. The result's first, second and
    // third parts become items, cursor and paused. A failed load sets an empty list, so the user
    // sees the same cooled-off message and Start trail button as for a genuinely empty trail.
    LaunchedEffect(version) {
        runCatching { VideoApi.trail() }
            .onSuccess { items = it.first; cursor = it.second; paused = it.third }
            .onFailure { items = emptyList() }
    }
    Scaffold(
        topBar = {
            BackBar("Trail") {
                TextButton(onClick = { clearState.value = true }) { Text("Clear all") }
                TextButton(onClick = { confirm = true }) { Text("End") }
            }
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { pad ->
        val cur = items
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(pad),
            contentPadding = PaddingValues(bottom = 24.dp),
        ) {
            // The pause switch heads a loaded trail: on after "End trail", off again to start it.
            if (cur != null) item { PauseRow(scope, ctx, pausedState) }
            if (cur == null) {
                item { CircularProgressIndicator(modifier = Modifier.fillMaxWidth().padding(top = 40.dp)) }
            } else if (cur.isEmpty()) {
                item {
                    Empty("Your trail has cooled off. Start a new one.")
                    Button(onClick = {
                        scope.launch {
                            try {
                                // Starting the trail turns its pause off.
                                VideoApi.pauseTrail(false)
                                // After starting, the first page is fetched here directly rather
                                // than through version, with no cursor, and it replaces all three
                                // state values.
                                val next = VideoApi.trail()
                                items = next.first; cursor = next.second; paused = next.third
                            } catch (e: Throwable) {
                                ctx.toast(e.friendly())
                            }
                        }
                    }, Modifier.padding(horizontal = 16.dp)) { Text("Start trail") }
                }
            } else {
                // Keys come from post ids; because pages are appended, an id repeated across
                // pages would give LazyColumn a duplicate key, which it rejects. Opening a row
                // queues the rest of the trail.
                items(cur.size, key = { cur[it].post.id }) { idx ->
                    val t = cur[idx]
                    VideoRow(t.post, progress = t.progress, onClick = { openPost(t.post, cur.map { it.post.id }) })
                }
                // The button shows only while a cursor exists and the trail isn't paused; a
                // response with a null cursor or paused set to true removes it.
                if (!paused && cursor != null) {
                    item {
                        Button(onClick = {
                            scope.launch {
                                // Fetches the page after the current cursor and appends it to the
                                // list captured as cur, so 10 items plus a 10-item page gives 20.
                                runCatching { VideoApi.trail(cursor) }
                                    .onSuccess { items = cur + it.first; cursor = it.second; paused = it.third }
                                    .onFailure { ctx.toast(it.friendly()) }
                            }
                        }) { Text("Show more") }
                    }
                }
            }
        }
    }
    if (confirm) {
        AlertDialog(
            onDismissRequest = { confirm = false },
            title = { Text("End your trail?") },
            text = { Text("The trail closes on what you've seen. No more until you start again.") },
            confirmButton = {
                Button(onClick = {
                    confirm = false
                    scope.launch {
                        try {
                            // Ending the trail pauses it.
                            VideoApi.pauseTrail(true)
                            // Bumping version makes the load effect fetch the first page again; if
                            // the call throws, version is untouched and the list stays as it was.
                            version++
                        } catch (e: Throwable) { ctx.toast(e.friendly()) }
                    }
                }) { Text("End trail") }
            },
            dismissButton = { TrailScreenDismissContent(confirmState) },
        )
    }
    if (clearState.value) {
        // Clearing reloads the trail through version, as ending it does.
        AlertDialog(
            onDismissRequest = { clearState.value = false },
            title = { Text("Clear your whole Trail?") },
            text = ComposableSingletonsU2VideoListsKt31.content,
            confirmButton = { TrailScreenDialog(scope, ctx, clearState, versionState) },
            dismissButton = { TrailScreenDismissContent(clearState) },
        )
    }
}

/** Tune screen: loads the tune settings; TuneScreenContent edits them through [VideoApi.putTune]. */
@Composable
fun TuneScreen() {
    val scope = rememberCoroutineScope()
    val ctx = LocalContext.current
    val t = remember { mutableStateOf<TuneInfo?>(null) }
    val add = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    val attempt = remember { mutableIntStateOf(0) }
    // Runs once per attempt. If the fetch fails, t stays null and the error is shown with a Retry button.
    LaunchedEffect(attempt.intValue) {
        runCatching { VideoApi.tune() }
            .onSuccess { t.value = it; error.value = null }
            .onFailure { error.value = it.friendly() }
    }
    val content = remember { TuneScreenContent(t, scope, ctx, add) }
    Scaffold(
        topBar = ComposableSingletonsU2VideoListsKt43.content,
        containerColor = MaterialTheme.colorScheme.background,
    ) { pad ->
        val err = error.value
        if (t.value == null && err != null) {
            Column(Modifier.padding(pad).padding(16.dp)) {
                Text(err)
                Button(onClick = { error.value = null; attempt.intValue++ }) { Text("Retry") }
            }
        } else {
            content(pad)
        }
    }
}
