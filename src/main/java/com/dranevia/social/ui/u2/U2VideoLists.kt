/*
 * Shows the user's anchored videos as a scrollable list, loaded by a producer that is keyed on a
 * reload counter. The top-bar action clears watched anchors, and each row can be un-anchored; both
 * call VideoApi in the composition's scope and bump the counter only on success, which fetches the
 * list again.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.launch

@Composable
fun AnchorScreen(authed: Boolean = true) {
    // Incrementing this restarts the produceState producer below, and it is the only refresh
    // trigger.
    var reload by remember { mutableIntStateOf(0) }
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // Starts as null, which shows the loading view. On later reloads the previous list stays on
    // screen until the new fetch assigns value.
    val items by produceState<List<TrailItem>?>(null, reload) { value = VideoApi.anchorList() }
    CommonScreenScaffold(
        label = "Anchors",
        topBar = {
            BackBar("Anchors", Routes.Me(authed), authed) {
                TextButton(onClick = {
                    scope.launch {
                        // runCatching swallows a thrown call, so a failure shows no toast and
                        // leaves the list as it was. For example, n = 3 toasts "Removed 3
                        // watched", while n = 0 shows the fallback text.
                        runCatching { VideoApi.anchorClearWatched() }.onSuccess { n ->
                            toast(ctx, if (n > 0) "Removed ${n} watched" else "Nothing watched yet")
                            reload += 1
                        }
                    }
                }) { Icon(Icons.Filled.Refresh, contentDescription = "Clear watched") }
            }
        },
    ) { pad ->
        val l = items
        // Returning from the content lambda skips the list entirely while the first load is
        // pending.
        if (l == null) { Loading(pad); return@CommonScreenScaffold }
        LazyColumn(Modifier.fillMaxSize().padding(pad), contentPadding = PaddingValues(bottom = 48.dp)) {
            item { Text("Videos you've anchored", modifier = Modifier.padding(16.dp)) }
            if (l.isEmpty()) item { EmptyState("No anchors yet — anchor from a video's overflow menu") }
            // Post ids must be unique in the list because LazyColumn rejects duplicate keys.
            // Opening a row passes every id in list order.
            items(l, key = { it.post.id }) { t ->
                VideoRow(t.post, progress = t.progress,
                    onClick = { openPost(t.post, l.map { x -> x.post.id }) },
                    trailing = {
                        // Un-anchor this video, then reload the list
                        IconButton(onClick = {
                            scope.launch {
                                // Only a successful un-anchor triggers the reload that drops this
                                // row.
                                runCatching { VideoApi.anchor(t.post.id, false) }.onSuccess {
                                    reload += 1
                                }
                            }
                        }) { Text("Un-anchor") }
                    })
            }
        }
    }
}
