/*
 * Shows a full-screen dialog that pages through one user's posts of a chosen kind and deletes
 * either a checked set or every post of that kind. State lives in remembered Compose values:
 * loadMore fills items page by page through OwnerDeleteData.list, and the LaunchedEffect keyed on
 * kind and reload restarts it from the first page. A delete button only opens the confirmation;
 * the alert then runs deleteIds or deleteAll in the composition's coroutine scope, and bumping
 * reload afterwards refetches the list. While busy is non-null, closing and both delete buttons
 * are blocked.
 */
package com.dranevia.social.ui.owner

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.u4.AlertDialog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Owner-only: permanently delete a user's posts — picked one at a time,
 * or a whole kind at once. The user isn't notified.
 */
@Composable
fun OwnerDeleteScreen(uid: String, username: String, onClose: () -> Unit) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // Sent as the kind filter; it must match a second value in sections below for a tab to show as
    // selected.
    var kind by remember { mutableStateOf("all") }
    val items = remember { mutableStateListOf<OwnerDeleteData.Item>() }
    // Next-page token from the last list call; null before the first load and after the last page,
    // which hides the Load more row.
    var cursor by remember { mutableStateOf<String?>(null) }
    var total by remember { mutableStateOf(0) }
    var loading by remember { mutableStateOf(true) }
    var more by remember { mutableStateOf<Job?>(null) }
    // Ids of checked posts, cleared whenever the kind changes or the list reloads so a pick never
    // outlives its list.
    val picked = remember { mutableStateListOf<String>() }
    var confirm by remember { mutableStateOf<String?>(null) }
    // Non-null while a delete is running.
    var busy by remember { mutableStateOf<Pair<Int, Int>?>(null) }
    // Bumped after a delete so the list reloads.
    var reload by remember { mutableStateOf(0) }

    // With reset, asks for the first page and replaces items; otherwise passes the stored cursor
    // and appends. On failure, items, cursor and total stay as they were and a toast shows the
    // error; loading is cleared either way.
    suspend fun loadMore(reset: Boolean) {
        loading = true
        runCatching { OwnerDeleteData.list(uid, kind, if (reset) null else cursor) }
            .onSuccess { (list, next, count) ->
                if (reset) items.clear()
                items.addAll(list)
                cursor = next
                total = count
            }.onFailure { if (it is CancellationException) throw it; toast(ctx, it.message ?: "Couldn't load posts") }
        loading = false
    }

    // Used as the dialog's dismiss request and ignored while a delete runs.
    val close = { if (busy == null) onClose() }

    // Switching tabs or bumping reload cancels any load still running here and starts again from
    // page one.
    LaunchedEffect(kind, reload) {
        more?.cancel()
        picked.clear()
        loadMore(reset = true)
    }

    Dialog(onDismissRequest = close, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
            Column(Modifier.fillMaxSize()) {
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    TextButton(onClick = { if (busy == null) onClose() }) { Text("Close") }
                    Text("@$username", Modifier.weight(1f))
                    Text("$total")
                }
                val sections = listOf(
                    "All" to "all",
                    "Images" to "image",
                    "Videos" to "video",
                    "Reels" to "reel",
                    "Stories" to "story",
                )
                // indexOfFirst gives -1 when kind matches no section; coerceAtLeast turns that
                // into 0.
                ScrollableTabRow(
                    selectedTabIndex = sections.indexOfFirst { it.second == kind }.coerceAtLeast(0)
                ) {
                    for ((l, k) in sections) {
                        Tab(selected = kind == k, onClick = { kind = k }, text = { Text(l) })
                    }
                }
                LazyColumn(Modifier.weight(1f)) {
                    // Keys are post ids, so pages must not repeat an id already loaded, since
                    // Compose rejects duplicate keys in one list.
                    items(items, key = { it.id }) { post ->
                        Row(
                            Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Checkbox(
                                checked = post.id in picked,
                                onCheckedChange = { if (it) picked += post.id else picked -= post.id },
                            )
                            Text(post.id)
                        }
                    }
                    if (cursor != null) {
                        item {
                            // Disabled while a load runs so two requests can't send the same
                            // cursor and append one page twice.
                            TextButton(
                                onClick = { more = scope.launch { loadMore(reset = false) } },
                                enabled = !loading,
                            ) { Text("Load more") }
                        }
                    }
                }
                Row(Modifier.fillMaxWidth().padding(8.dp)) {
                    // Picks every loaded row, or, when all are picked, none.
                    val allPicked = items.isNotEmpty() && items.all { it.id in picked }
                    TextButton(
                        onClick = { picked.clear(); if (!allPicked) picked.addAll(items.map { it.id }) },
                        enabled = items.isNotEmpty() && busy == null,
                    ) { with(ClearOrSelectAllLabel(allPicked)) { Content() } }
                    TextButton(
                        onClick = { confirm = "picked" },
                        enabled = picked.isNotEmpty() && busy == null,
                    ) { Text("Delete picked") }
                    // Delete all covers every post of the current kind, so it is enabled by the
                    // server total even when few rows are loaded.
                    TextButton(
                        onClick = { confirm = "all" },
                        enabled = total > 0 && busy == null,
                    ) { Text("Delete all") }
                }
            }
        }
    }

    // Copied to a local so the branch and the coroutine below keep the choice after confirm is set
    // to null.
    val what = confirm
    if (what != null) {
        // With 20 of 57 videos loaded and 3 checked, "all" asks about 57 and "picked" about 3.
        val n = if (what == "all") total else picked.size
        AlertDialog(
            onDismissRequest = { confirm = null },
            confirmButton = {
                TextButton(onClick = {
                    confirm = null
                    scope.launch {
                        // Only whether busy is non-null is read here.
                        busy = 0 to n
                        runCatching {
                            if (what == "all") {
                                OwnerDeleteData.deleteAll(uid, kind) { }
                            } else {
                                // toList takes a snapshot, so clearing picked afterwards doesn't
                                // change the ids being sent.
                                OwnerDeleteData.deleteIds(picked.toList()) { }
                            }
                        }.onFailure { if (it is CancellationException) throw it; toast(ctx, it.message ?: "Delete failed") }
                        // Runs after success and failure alike; reload++ refetches page one, so
                        // deleted rows drop out and any that survived reappear.
                        picked.clear()
                        busy = null
                        reload++
                    }
                }) { Text("Delete", color = Color(0xFFFF6E6E)) }
            },
            dismissButton = {
                TextButton({ confirm = null }) { Text("Cancel") }
            },
            title = {
                Text("Delete $n permanently?")
            },
            text = {
                Text("They're gone for everyone, with their photos, videos and comments. This can't be undone. @$username isn't notified.")
            },
        )
    }
}
