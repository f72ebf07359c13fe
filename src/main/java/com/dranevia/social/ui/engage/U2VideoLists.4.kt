/*
 * Compose screens for a user's own "currents" and for another user's Deep Dives feed.
 * CurrentsScreen loads its list in an effect keyed on a counter, and a successful create bumps
 * that counter so the list reloads. EditCurrentDialog keeps its own edit state and hands the name
 * and visibility key back through onSave, leaving deletion to the caller. DeepDivesScreen loads a
 * first page whenever the sort or user changes, then appends more pages through a cursor until the
 * server returns none.
 */
package com.dranevia.social.ui.engage

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Post
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.RoleTopBar
import com.dranevia.social.ui.u4.AlertDialog
import kotlinx.coroutines.launch

// ---------- Current videos ----------
private val CVIS = listOf("private" to "Only you", "unlisted" to "Link", "public" to "Public")

@Composable
fun CurrentsScreen() {
    // Used to run createCurrent from the dialog callback, which is not itself a coroutine.
    val scope = rememberCoroutineScope()
    val ctx = LocalContext.current
    // Null means the first load has not finished, and an empty list means it finished with nothing
    // to show.
    var currents by remember { mutableStateOf<List<CurrentInfo>?>(null) }
    var showCreate by remember { mutableStateOf(false) }
    // Changing this value reloads the list.
    var refreshTick by remember { mutableIntStateOf(0) }

    // A failed load becomes an empty list, so an error shows the same empty hint as having no
    // currents.
    LaunchedEffect(refreshTick) { currents = runCatching { VideoApi.myCurrents() }.getOrNull() ?: emptyList() }

    Scaffold(
        topBar = { RoleTopBar("My Currents") },
        floatingActionButton = { Fab(Icons.Filled.Add) { showCreate = true } },
        containerColor = androidx.compose.material3.MaterialTheme.colorScheme.background,
    ) { pad ->
        LazyColumn(Modifier.fillMaxSize().padding(pad), contentPadding = PaddingValues(12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // Only a finished, empty load shows the hint; while the list is still null nothing is
            // drawn.
            if (currents?.isEmpty() == true) item {
                EmptyHint("No current videos yet.\nTap + to create one.")
            }
            // Keys must be unique within the LazyColumn, so each CurrentInfo id is expected to
            // appear once.
            items(currents.orEmpty(), key = { it.id }) { cur -> CurrentCard(cur) }
        }
    }

    if (showCreate) NewCurrentDialog(
        onDismiss = { showCreate = false },
        onCreate = { name, vis -> showCreate = false; scope.launch {
            runCatching { VideoApi.createCurrent(name, vis) }
                .onSuccess { refreshTick++ }
                .onFailure { Toast.makeText(ctx, friendly(it), Toast.LENGTH_SHORT).show() }
        } }
    )
}

@Composable
fun EditCurrentDialog(info: CurrentInfo, onDismiss: () -> Unit, onDelete: () -> Unit, onSave: (String, String) -> Unit) {
    var name by remember { mutableStateOf(info.name) }
    // CVIS pairs an API value with its label; a visibility not in the list falls back to the first
    // pair, for example "unlisted" selects "Link" but an unknown value selects "Only you".
    var visibility by remember { mutableStateOf(CVIS.firstOrNull { it.first == info.visibility } ?: CVIS.first()) }
    AlertDialog(onDismissRequest = onDismiss,
        title = { Text("Edit") },
        text = {
            Column {
                TextField(value = name, onValueChange = { name = it }, label = { Text("Name") }, singleLine = true)
                Spacer(Modifier.height(8.dp))
                // Pair is a data class, so a chip counts as selected when both its value and its
                // label equal the current choice.
                Row { CVIS.forEach { option ->
                    FilterChip(selected = visibility == option, onClick = { visibility = option }, label = { Text(option.second) },
                        modifier = Modifier.padding(end = 6.dp))
                } }
                Spacer(Modifier.height(8.dp))
                // The dialog does not close itself here; the caller's onDelete decides what
                // happens next.
                TextButton(onClick = onDelete) { Text("Delete", color = androidx.compose.material3.MaterialTheme.colorScheme.error) }
            }
        },
        confirmButton = { TextButton(onClick = { onSave(name, visibility.first) }) { Text("Save") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } })
}

// ---------- Deep Dives ----------
@Composable
fun DeepDivesScreen(uid: String) {
    // The sort key starts as "new" and is passed to VideoApi.deepDives as is.
    var sort by remember { mutableStateOf("new") }
    var items by remember { mutableStateOf<List<Post>?>(null) }
    var cursor by remember { mutableStateOf<String?>(null) }
    var err by remember { mutableStateOf<String?>(null) }

    // Runs again whenever sort or uid changes, clearing the old posts and error first so stale
    // results are not shown.
    LaunchedEffect(sort, uid) {
        items = null; err = null
        // The result is taken apart into the first page of posts and the cursor for the next page.
        runCatching { VideoApi.deepDives(sort, uid) }
            .onSuccess { (ps, next) -> items = ps; cursor = next }
            .onFailure { err = friendly(it) }
    }
    val scope = rememberCoroutineScope()
    Scaffold(
        topBar = { BackBar("Deep Dives") },
        floatingActionButton = { DeepDivesFab(uid) },
        containerColor = androidx.compose.material3.MaterialTheme.colorScheme.background,
    ) { pad ->
        val pageScope = rememberCoroutineScope()
        LazyColumn(Modifier.fillMaxSize().padding(pad), contentPadding = PaddingValues(bottom = 24.dp)) {
            item {
                Card(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                    Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                        Icon(Icons.Filled.PlayArrow, null, tint = androidx.compose.material3.MaterialTheme.colorScheme.primary)
                        Spacer(Modifier.width(10.dp))
                        Column(Modifier.weight(1f)) {
                            Text("Premieres this user posted to Deep Dives.", fontWeight = FontWeight.Bold)
                            Spacer(Modifier.height(8.dp))
                            THSortPicker(sort) { sort = it }
                        }
                    }
                }
            }
            // Any load error is shown as a notice above the posts.
            err?.let { message -> item { Notice(message) } }
            // While the first page is loading the list is null and no post rows are drawn.
            items(items ?: emptyList()) { p -> PostCard(p) }
            item {
                Row(Modifier.fillMaxWidth().padding(12.dp), horizontalArrangement = Arrangement.Center) {
                    // A non-null cursor means more pages exist. For example, a first page with
                    // cursor "c1" shows this button, the click appends the next page, and a null
                    // cursor in that reply switches the row to the caught-up text. Only a
                    // successful reply changes items or cursor.
                    if (cursor != null) OutlinedButton(onClick = { pageScope.launch {
                        runCatching { VideoApi.deepDives(sort, uid, cursor) }
                            .onSuccess { (more, next) -> items = (items ?: emptyList()) + more; cursor = next }
                    } }) { Text("Load more") }
                    else Text("You're all caught up", color = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
        }
    }
}
