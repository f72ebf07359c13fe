/*
 * Renders the owner's bulk-delete screen entirely from state that the caller owns and passes in as
 * MutableState and snapshot lists. Rows, labels and button states recompose from those values, and
 * user actions write back into them: kind, picked, confirm, and the paging trio of items, cursor
 * and total. The delete buttons only record "all" or "picked" in confirmState and delete nothing
 * themselves. A non-null busyState disables closing, filtering, selection and both delete buttons.
 * "Load more" fetches the next page through OwnerDeleteData.page and appends it.
 */
package com.dranevia.social.ui.owner

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.theme.deleteColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Content of the owner delete screen: header, kind filter, selection controls,
 * deletion progress, the item list and the delete button.
 */
@Composable
internal fun invoke(
    scope: CoroutineScope,
    uid: String,
    ctx: Context,
    picked: SnapshotStateList<String>,
    onClose: () -> Unit,
    busyState: MutableState<Pair<Int, Int>?>, // (done,total)
    username: String,
    totalState: MutableState<Int>,
    kindState: MutableState<String>, // all | posts | shorts
    items: SnapshotStateList<OwnerDeleteData.Item>,
    confirmState: MutableState<String?>, // pending confirmation: "all" or "picked"
    cursorState: MutableState<String?>,
    loadingState: MutableState<Boolean>,
) {
    // busy is only read here, never written. It is null when idle and holds (done, total) while a
    // deletion runs, and every control below checks it.
    val busy by busyState
    var total by totalState
    var kind by kindState
    var confirm by confirmState
    var cursor by cursorState
    var loading by loadingState

    // This compares counts only. With 3 loaded items and 3 picked ids it is true, and an empty
    // list is never "all selected", so the toggle then reads "Select all".
    val allSelected = items.isNotEmpty() && picked.size == items.size

    Column(Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding()) {
        Row(
            Modifier.fillMaxWidth().padding(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Taps are ignored while a deletion is running, so the screen cannot be closed
            // mid-run.
            IconButton(onClick = { if (busy == null) onClose() }) {
                Icon(Icons.Filled.Close, contentDescription = "Close")
            }
            Column(Modifier.weight(1f)) {
                Text("Delete posts & videos", style = MaterialTheme.typography.titleLarge)
                // For example, with kind "shorts" and total 12 the subtitle reads "@name · 12
                // videos · owner only". Every other kind says "items".
                val kindLabel = if (kind == "shorts") "videos" else "items"
                Text(
                    "@$username · $total $kindLabel · owner only",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
        // Kind filter; cannot be changed while a deletion is running.
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            val kindOptions = listOf("all" to "Everything", "posts" to "Posts", "shorts" to "Videos")
            for ((kindKey, kindTitle) in kindOptions) {
                FilterChip(
                    selected = kind == kindKey,
                    onClick = { if (busy == null) kind = kindKey },
                    label = { Text(kindTitle) },
                )
            }
        }
        // "Select all" toggles the whole list; "Delete all" asks for confirmation.
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Clearing first makes both branches safe. If everything was selected, the list ends
            // up empty. Otherwise any partial selection is replaced by every loaded id once,
            // without duplicates. allSelected is the value from this composition.
            TextButton(onClick = {
                picked.clear()
                if (!allSelected) picked.addAll(items.map { it.id })
            }, enabled = items.isNotEmpty() && busy == null) {
                Text(if (allSelected) "Clear selection" else "Select all")
            }
            Spacer(Modifier.weight(1f))
            // The count comes from total, the figure reported by the last page response. It can
            // exceed the number of loaded items, so "Delete all" covers rows not yet paged in.
            TextButton(onClick = { confirm = "all" }, enabled = total > 0 && busy == null) {
                Text("Delete all ($total)")
            }
        }
        // The `all > 0` check avoids dividing by zero. (2, 5) gives 0.4, and (0, 0) gives an empty
        // bar.
        busy?.let { (done, all) ->
            LinearProgressIndicator(
                progress = { if (all > 0) done / all.toFloat() else 0f },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            )
            Text(
                "Deleting… $done of $all",
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                style = MaterialTheme.typography.labelMedium,
            )
        }

        // Results
        LazyColumn(Modifier.weight(1f)) {
            // Keying rows by id keeps row identity stable as pages are appended. LazyColumn
            // requires keys to be unique, so a duplicate id in items would fail at layout.
            items(items.size, key = { index ->
                val item = items[index]
                item.id
            } ) { index ->
                val it = items[index]
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Checkbox(
                        checked = it.id in picked,
                        onCheckedChange = { checked -> if (checked) picked.add(it.id) else picked.remove(it.id) },
                        enabled = busy == null,
                    )
                    Text(it.id)
                }
            }
            // More pages are available: load the next one on demand.
            if (cursor != null) {
                item {
                    Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                        if (loading) {
                            CircularProgressIndicator()
                        } else {
                            // loading is set before the coroutine starts, so the spinner replaces
                            // the button at once and a second tap cannot start a parallel request.
                            TextButton(onClick = {
                                loading = true
                                scope.launch {
                                    try {
                                        // kind and cursor are read when the coroutine runs, so the
                                        // request uses the filter and position current at that
                                        // moment.
                                        val pf = OwnerDeleteData.page(ctx, uid, kind, cursor)
                                        // Each response overwrites total, so the header and
                                        // "Delete all" count follow the server's latest figure.
                                        total = pf.total
                                        items.addAll(pf.items)
                                        cursor = pf.next
                                    } catch (e: Exception) {
                                        // On failure, items and cursor are left as they were, so
                                        // the button reappears and the same page can be retried.
                                        Toast.makeText(ctx, e.message ?: "Load failed", Toast.LENGTH_SHORT).show()
                                    } finally {
                                        // Runs on success and failure alike, so the spinner can
                                        // never get stuck.
                                        loading = false
                                    }
                                }
                            }) { Text("Load more") }
                        }
                    }
                }
            }
            // Hidden while a page is loading, so "Nothing to delete" does not flash before results
            // arrive.
            if (!loading && items.isEmpty()) {
                item { Text("Nothing to delete", Modifier.padding(16.dp)) }
            }
        }

        val buttonColor = deleteColor()
        // luminance() gives relative luminance from 0 (black) to 1 (white). Pure red is about
        // 0.21, below 0.45, so it gets white text, while a pale pink above 0.45 gets black. The
        // button is enabled only when something is picked and no deletion is running.
        Button(
            onClick = { confirm = "picked" },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            enabled = picked.isNotEmpty() && busy == null,
            colors = ButtonDefaults.buttonColors(
                containerColor = buttonColor,
                // Dark text on light delete colours, light text otherwise.
                contentColor = if (buttonColor.luminance() > 0.45f) Color.Black else Color.White,
            ),
        ) { Text("Delete ${picked.size} selected") }
    }
}
