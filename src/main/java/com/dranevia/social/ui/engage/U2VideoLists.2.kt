/*
 * Two Compose screens backed by VideoApi: a chest list with create, rename and delete through a
 * shared name dialog, and a bottom sheet listing the user's currents with checkmarks for those a
 * post already belongs to. Each screen keeps server data in remembered state and loads it in a
 * LaunchedEffect. Every write launches a coroutine from rememberCoroutineScope that calls the API,
 * shows a Toast on failure and then refetches or dismisses. Network errors never propagate,
 * because runCatching turns them into empty lists or sets, or into a Toast.
 */
package com.dranevia.social.ui.engage

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranevia.social.ui.u4.ModalBottomSheet
import kotlinx.coroutines.launch
import M0.B0_2

/**
 * Shows the chest list in three states driven by list: null while the first fetch runs, empty, or
 * populated. The dialogs are drawn after the Scaffold so they appear over it.
 */
@Composable
fun ChestsScreen() {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Null means not loaded yet; a fetch failure stores an empty list instead, so a failed load
    // shows the empty message rather than staying on Loading.
    var list by remember { mutableStateOf<List<ChestInfo>?>(null) }
    var showNew by remember { mutableStateOf(false) }
    // Holds the chest whose rename dialog is open; null hides the dialog.
    var renaming by remember { mutableStateOf<ChestInfo?>(null) }
    // Keyed on Unit, so it runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { list = runCatching { VideoApi.chests() }.getOrDefault(emptyList()) }
    Scaffold(
        topBar = {
            RippleTopBar(title = {
                Text("Chests", fontWeight = FontWeight.Bold)
            })
        },
        floatingActionButton = { FloatingActionButton(onClick = { showNew = true }) { Icon(Icons.Default.Add, "New") } },
        containerColor = B0_2.a.current.n,
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            val chests = list
            if (chests.isNullOrEmpty()) {
                Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.fillMaxWidth().padding(40.dp)) {
                    Text("ੴ", fontSize = 36.sp, textAlign = TextAlign.Center)
                    Spacer(Modifier.height(8.dp))
                    // Picks the message from the same null-versus-empty distinction as the list
                    // state.
                    Text(if (chests == null) "Loading…" else "No chests yet — tap + to create one", fontWeight = FontWeight.Medium)
                }
            } else {
                LazyColumn(contentPadding = PaddingValues(12.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    // Rows are keyed by name, so names must be unique within the list, because
                    // LazyColumn rejects duplicate keys. The name is also what the rename and
                    // delete calls use to identify the chest.
                    items(chests, key = { it.name }) { c ->
                        Card(modifier = Modifier.fillMaxWidth().clickable { }) {
                            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(14.dp)) {
                                Column(modifier = Modifier.weight(1f)) {
                                    Text(c.name, fontWeight = FontWeight.Bold, fontSize = 16.sp)
                                    Text("${c.videoCount} videos", fontSize = 13.sp)
                                }
                                IconButton(onClick = { renaming = c }) { Icon(Icons.Default.Edit, "Rename") }
                            }
                        }
                    }
                }
            }
        }
    }
    // The flag is cleared before the coroutine starts so the dialog closes at once. The create
    // call and the refetch run in the screen's scope, which is cancelled if the screen leaves
    // composition.
    if (showNew) {
        NameDialog("New Chest", "", "Create", onDismiss = { showNew = false }, onConfirm = { n ->
            showNew = false
            scope.launch {
                runCatching { VideoApi.createChest(n) }
                    .onFailure { Toast.makeText(context, it.message ?: "Something went wrong", Toast.LENGTH_SHORT).show() }
                // Refetches the whole list after both success and failure, so the UI mirrors the
                // server rather than a local edit; if this fetch fails, the list becomes empty.
                list = runCatching { VideoApi.chests() }.getOrDefault(emptyList())
            }
        })
    }
    // NameDialog opens prefilled with the current name. Its secondary action deletes the chest,
    // and its confirm renames it from the old name to the new text n; both are followed by the
    // same refetch.
    renaming?.let { c ->
        NameDialog("Rename “${c.name}”", c.name, "Save", onDismiss = { renaming = null }, onSecondary = {
            renaming = null
            scope.launch {
                runCatching { VideoApi.deleteChest(c.name) }
                    .onFailure { Toast.makeText(context, it.message ?: "Something went wrong", Toast.LENGTH_SHORT).show() }
                list = runCatching { VideoApi.chests() }.getOrDefault(emptyList())
            }
        }, onConfirm = { n -> renaming = null
            scope.launch {
                runCatching { VideoApi.renameChest(c.name, n) }
                    .onFailure { Toast.makeText(context, it.message ?: "Something went wrong", Toast.LENGTH_SHORT).show() }
                list = runCatching { VideoApi.chests() }.getOrDefault(emptyList())
            } })
    }
}
/**
 * Shows which currents a post belongs to and saves that membership; inSet holds current ids and is
 * the set that Done sends.
 */
@Composable
fun CurrentPickerSheet(
    postId: String,
    onDismiss: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    var all by remember { mutableStateOf<List<CurrentInfo>?>(null) }
    var inSet by remember { mutableStateOf<Set<String>>(emptySet()) }
    var search by remember { mutableStateOf("") }
    // Keyed on postId, so both lists reload if the sheet is reused for another post. The calls run
    // in sequence, and a failure in either leaves that value empty; an empty inSet shows every box
    // unchecked.
    LaunchedEffect(postId) {
        all = runCatching { VideoApi.myCurrents() }.getOrDefault(emptyList())
        inSet = runCatching { VideoApi.postCurrents(postId).toSet() }.getOrDefault(emptySet())
    }
    // skipPartiallyExpanded makes the sheet open fully instead of stopping at half height.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        Column(modifier = Modifier.fillMaxWidth().padding(bottom = 22.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 10.dp)) {
                Text("Add to Current", fontSize = 18.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                IconButton(onClick = onDismiss) { Icon(Icons.Default.Close, "Close") }
            }
            OutlinedTextField(
                value = search,
                onValueChange = { search = it },
                singleLine = true,
                placeholder = { Text("Search Currents", fontSize = 16.sp) },
                leadingIcon = { Icon(Icons.Default.Search, null) },
                shape = RoundedCornerShape(0.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = Color.Transparent, unfocusedBorderColor = Color.Transparent,
                ),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 14.dp),
            )
            HorizontalDivider()
            LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Filters on each recomposition using the latest search text. Rows are keyed by
                // current id, which is also the value looked up in inSet.
                itemsIndexed(
                    (all ?: emptyList()).filter {
                        // Case-insensitive substring match, and an empty query keeps every row;
                        // for example, "tra" matches "Travel".
                        search.isEmpty() || it.name.contains(search, true)
                    },
                    key = { _, it -> it.id },
                ) { idx, c ->
                    val isIn = c.id in inSet
                    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                        // onCheckedChange is null, so the box only displays the membership held in
                        // inSet.
                        Checkbox(checked = isIn, onCheckedChange = null)
                        Text(c.name, modifier = Modifier.padding(start = 12.dp))
                        Spacer(Modifier.weight(1f))
                        Text("${c.videoCount} videos", fontSize = 13.sp)
                    }
                }
            }
            Button(
                onClick = {
                    scope.launch {
                        // Sends the full id set in one call rather than one change per current.
                        runCatching { VideoApi.setPostCurrents(postId, inSet.toList()) }
                            .onFailure { Toast.makeText(context, it.message ?: "Something went wrong", Toast.LENGTH_SHORT).show() }
                        // Dismisses after the call finishes, whether it succeeded or failed, so a
                        // failure is reported only by the Toast.
                        onDismiss()
                    }
                },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 22.dp, vertical = 10.dp),
            ) { Text("Done", fontWeight = FontWeight.Bold) }
        }
    }
}
