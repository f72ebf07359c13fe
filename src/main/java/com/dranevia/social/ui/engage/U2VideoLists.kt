/*
 * Defines three engagement screens: an anchor grid, a bottom sheet for picking a post's chests,
 * and a single chest's post list. Each one keeps its data in remembered Compose state and loads it
 * through VideoApi inside a LaunchedEffect keyed on its input. A null list means the load is still
 * running. A failed call is caught by runCatching and replaced with a default, so errors reach the
 * UI as empty or fallback data, never as exceptions.
 */
package com.dranevia.social.ui.engage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranevia.social.data.Post
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.u4.ModalBottomSheet
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import kotlinx.coroutines.launch
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.ErrorOutline
import androidx.compose.material.icons.rounded.QueueMusic
import androidx.compose.material3.TextButton
import androidx.compose.ui.text.style.TextOverflow
import com.dranevia.social.data.MediaUrls
import com.dranevia.social.data.Session
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.LoadingDots
import com.dranevia.social.ui.common.RemoteImage
import com.dranevia.social.ui.common.StateNote
import com.dranevia.social.ui.common.glass
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.OutlinedButton
import com.dranevia.social.ui.u4.AlertDialog
import androidx.compose.material3.TopAppBar
import kotlinx.coroutines.delay
import java.text.DateFormat
import com.dranevia.social.ui.common.SkeletonPost
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableLongStateOf
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.common.url
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.produceState
import com.dranevia.social.ui.common.Empty
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.common.SwitchRow
import com.dranevia.social.ui.common.VoteCache
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.u2.ChestList
import com.dranevia.social.ui.u2.ChestScreen3
import com.dranevia.social.ui.u2.ComposableSingletonsU2VideoListsKt32
import com.dranevia.social.ui.u2.ComposableSingletonsU2VideoListsKt34
import com.dranevia.social.ui.u2.ComposableSingletonsU2VideoListsKt38
import com.dranevia.social.ui.u2.ComposableSingletonsU2VideoListsKt47
import com.dranevia.social.ui.u2.ComposableSingletonsU2VideoListsKt5
import com.dranevia.social.ui.u2.CreateChestButton
import com.dranevia.social.ui.u2.CurrentPlaylistItem
import com.dranevia.social.ui.u2.CurrentReloadAction
import com.dranevia.social.ui.u2.CurrentScreenBackBarContent
import com.dranevia.social.ui.u2.CurrentsContentTypeItems
import com.dranevia.social.ui.u2.CurrentsCreateLambda
import com.dranevia.social.ui.u2.CurrentsKeyItems
import com.dranevia.social.ui.u2.CurrentsNullKey
import com.dranevia.social.ui.u2.CurrentsRowContent
import com.dranevia.social.ui.u2.DeleteCurrentAction
import com.dranevia.social.ui.u2.PatchCurrentAction
import com.dranevia.social.ui.u2.DeepDivesItemContentType
import com.dranevia.social.ui.u2.DeepDivesItemKey
import com.dranevia.social.ui.u2.DeepDivesNoContentType
import com.dranevia.social.ui.u2.DeepDivesSortChips
import com.dranevia.social.ui.u2.EditCurrentDialogContent
import com.dranevia.social.ui.u2.FilterSearchContent
import com.dranevia.social.ui.u2.SaveTextEdit
import com.dranevia.social.ui.u2.chestDeleteAction
import com.dranevia.social.ui.u2.chestRenameAction
import com.dranevia.social.ui.u2.createChestAndToast
import com.dranevia.social.ui.u2.nameDialogConfirmButton
import com.dranevia.social.ui.u2.nameDialogText
import com.dranevia.social.ui.u2.newCurrentDialogConfirmButton
import com.dranevia.social.ui.u2.newCurrentDialogText
import com.dranevia.social.ui.u2.reorderBarContent
import com.dranevia.social.ui.u2.U2VideoListsSingleton62
import com.dranevia.social.ui.u2.U2VideoListsSingleton63
import com.dranevia.social.ui.u2.U2VideoListsSingleton9
import com.dranevia.social.ui.u2.launchItemsOuterContent

/**
 * Ordered pairs of a stored key and its display label.
 */
internal val CVIS = listOf("private" to "Only you", "unlisted" to "Link", "public" to "Public")

/**
 * Shows the user's anchored videos, loaded by a producer keyed on a reload counter. The top-bar
 * action clears watched anchors, and each row can be un-anchored; both bump the counter only on
 * success, which fetches the list again.
 */
@Composable
fun AnchorScreen() {
    var reload by remember { mutableIntStateOf(0) }
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // Null shows the loading view; on later reloads the previous list stays until the new one.
    val items by produceState<List<TrailItem>?>(null, reload) { value = runCatching { VideoApi.anchorList() }.getOrDefault(emptyList()) }
    Scaffold(
        topBar = {
            BackBar("Anchors") {
                TextButton(onClick = {
                    scope.launch {
                        // n = 3 toasts "Removed 3 watched"; n = 0 shows the fallback text.
                        runCatching { VideoApi.anchorClearWatched() }.onSuccess { n ->
                            toast(ctx, if (n > 0) "Removed ${n} watched" else "Nothing watched yet")
                            reload += 1
                        }
                    }
                }) { Icon(Icons.Filled.Refresh, contentDescription = "Clear watched") }
            }
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { pad ->
        val l = items
        if (l == null) { Loading(pad); return@Scaffold }
        LazyColumn(Modifier.fillMaxSize().padding(pad), contentPadding = PaddingValues(bottom = 48.dp)) {
            item { Text("Videos you've anchored", modifier = Modifier.padding(16.dp)) }
            if (l.isEmpty()) item { EmptyState("No anchors yet — anchor from a video's overflow menu") }
            // Opening a row passes every id in list order as the queue.
            items(l, key = { it.post.id }) { t ->
                VideoRow(t.post, progress = t.progress,
                    onClick = { openPost(t.post, l.map { x -> x.post.id }) },
                    trailing = {
                        IconButton(onClick = {
                            scope.launch {
                                runCatching { VideoApi.anchor(t.post.id, false) }.onSuccess { reload += 1 }
                            }
                        }) { Text("Un-anchor") }
                    })
            }
        }
    }
}

/** Bottom sheet for choosing the chests a post is filed in. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChestPickerSheet(postId: String, onDismiss: () -> Unit) {
    val scope = rememberCoroutineScope(); val ctx = LocalContext.current
    var all by remember { mutableStateOf<List<String>>(emptyList()) }
    var chosen by remember { mutableStateOf<Set<String>>(emptySet()) }
    var clipNew by remember { mutableStateOf("") }
    LaunchedEffect(postId) {
        // If the chest list fails to load, the sheet still offers a single "Saved" chest.
        all = runCatching { VideoApi.chests().map { it.name } }.getOrDefault(listOf("Saved"))
        // This runs after the chest list and independently of it, so a failure here only clears
        // the current selection.
        chosen = runCatching { VideoApi.postChests(postId).toSet() }.getOrDefault(emptySet())
    }
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        // All state stays in this function. The body gets the current values plus setter lambdas
        // to change the selection and the new-chest text.
        Column(Modifier.padding(horizontal = 16.dp).padding(bottom = 24.dp).verticalScroll(rememberScrollState())) {
            Text("Save to a Chest", style = MaterialTheme.typography.titleLarge)
            all.forEach { name -> SwitchRow(name, name in chosen, { on -> chosen = if (on) chosen + name else chosen - name }) }
            Row(verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(value = clipNew, onValueChange = { clipNew = it.take(40) }, modifier = Modifier.weight(1f),
                    placeholder = { Text("New Chest") }, singleLine = true, shape = RoundedCornerShape(16.dp))
                Spacer(Modifier.width(8.dp))
                // "  Gym " adds "Gym", selected; a blank entry adds nothing.
                PillButton("Add", {
                    val n = clipNew.trim()
                    if (n.isNotEmpty()) { all = (all + n).distinct(); chosen = chosen + n; clipNew = "" }
                }, compact = true)
            }
            Spacer(Modifier.height(12.dp))
            PillButton("Done", {
                scope.launch {
                    runCatching { VideoApi.setPostChests(postId, chosen.toList()) }
                        .onSuccess { VoteCache.INSTANCE.saved[postId] = chosen.isNotEmpty(); toast(ctx, if (chosen.isEmpty()) "Removed from your Chests" else "Saved") }
                        .onFailure { toast(ctx, it.friendly()) }
                    onDismiss()
                }
            }, Modifier.fillMaxWidth())
        }
    }
}

/** Lists the posts filed in the chest [name]. */
@Composable fun ChestScreen(name: String) {
    var items by remember { mutableStateOf<List<Post>?>(null) }
    // Only the first element of the pair returned by chestPosts is used as the list. A failure
    // shows as an empty list.
    LaunchedEffect(name) { items = runCatching { VideoApi.chestPosts(name).first }.getOrDefault(emptyList()) }
    // Null shows the loading view, empty the italic placeholder.
    Scaffold(topBar = { BackBar(name) },
        containerColor = MaterialTheme.colorScheme.background) { p -> ChestScreen3(p, items) }
}

/*
 * Two Compose screens backed by VideoApi: a chest list with create, rename and delete through a
 * shared name dialog, and a bottom sheet listing the user's currents with checkmarks for those a
 * post already belongs to. Each screen keeps server data in remembered state and loads it in a
 * LaunchedEffect. Every write launches a coroutine from rememberCoroutineScope that calls the API,
 * shows a Toast on failure and then shows the returned list or dismisses. Errors never propagate,
 * because runCatching turns them into empty lists or sets, or into a Toast.
 */

/**
 * Shows the chest list in three states driven by list: null while the first fetch runs, empty, or
 * populated. The dialogs are drawn after the Scaffold so they appear over it.
 */
@Composable
fun ChestsScreen() {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Null means not loaded yet; a fetch failure stores an empty list instead, so a failed load
    // shows an empty list rather than staying on Loading.
    val list = remember { mutableStateOf<List<ChestInfo>?>(null) }
    val showNewState = remember { mutableStateOf(false) }
    var showNew by showNewState
    // Holds the chest whose rename dialog is open; null hides the dialog.
    val renamingState = remember { mutableStateOf<ChestInfo?>(null) }
    var renaming by renamingState
    // Keyed on Unit, so it runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { list.value = runCatching { VideoApi.chests() }.getOrDefault(emptyList()) }
    Scaffold(
        topBar = ComposableSingletonsU2VideoListsKt32.content,
        floatingActionButton = { CreateChestButton(showNewState) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding -> ChestList(padding, list, renamingState) }
    // The flag is cleared before the coroutine starts so the dialog closes at once. Each call
    // shows the list the server returns; it runs in the screen's scope, which is cancelled if the
    // screen leaves composition.
    if (showNew) {
        NameDialog("New Chest", "", "Create", onDismiss = { showNew = false }, onSave = { n ->
            showNew = false
            scope.launch { createChestAndToast(n, list, context) }
        })
    }
    // NameDialog opens prefilled with the current name. Its secondary action deletes the chest,
    // and its confirm renames it from the old name to the new text n.
    renaming?.let { c ->
        NameDialog("Rename “${c.name}”", c.name, "Save", onDismiss = { renaming = null }, onDelete = {
            renaming = null
            scope.launch { chestDeleteAction(c, context, list) }
        }, onSave = { n -> renaming = null; scope.launch { chestRenameAction(c, n, context, list) } })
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
                    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()
                        .clickable { inSet = if (isIn) inSet - c.id else inSet + c.id }) {
                        // onCheckedChange is null, so the box only displays the membership held in
                        // inSet; the row's tap toggles it.
                        Checkbox(checked = isIn, onCheckedChange = null)
                        Text(c.name, modifier = Modifier.padding(start = 12.dp))
                        Spacer(Modifier.weight(1f))
                        Text("${c.count} videos", fontSize = 13.sp)
                    }
                }
            }
            Button(
                onClick = {
                    scope.launch {
                        // Sends the chosen id set; VideoApi adds or removes the post where it changed.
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

/*
 * Renders a row for one current and a detail screen for one current, both fed by a CurrentInfo
 * value. Tapping a row pushes the detail screen with the current's id. The screen loads its data
 * through VideoApi inside a LaunchedEffect keyed on the id and a revision counter. Retry and edits
 * bump that counter, which makes the effect load the data again. The owner gets edit and reorder
 * actions, and the edit dialog can delete the current or change its name and visibility.
 */

/**
 * List row for one current: a 16:9 thumbnail with an item-count badge, then the name and a
 * visibility and count line.
 */
@Composable
fun CurrentRow(c: CurrentInfo) {
    // The clickable modifier comes before padding, so the padded area is part of the tap target
    // too.
    Row(
        modifier = Modifier.fillMaxWidth().clickable { Nav.push(Screen.U2("video/current", c.id)) }
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The width is fixed at 120dp and the 16:9 ratio gives a height of 67.5dp. Clip comes
        // before background so the fill gets the rounded corners.
        Box(
            modifier = Modifier.width(120.dp).aspectRatio(16f / 9f).clip(RoundedCornerShape(12.dp)).background(MaterialTheme.colorScheme.secondaryContainer),
            contentAlignment = Alignment.Center,
        ) {
            if (c.coverKey != null) {
                // Covers without an explicit bucket resolve against "pub".
                RemoteImage(url = MediaUrls.url(c.coverKey, c.coverB ?: "pub"), modifier = Modifier.fillMaxSize())
            } else {
                // Shown only when the current has no cover key.
                Icon(Icons.Rounded.QueueMusic, null, tint = MaterialTheme.colorScheme.onSecondaryContainer)
            }
            // The badge is declared after the image, so the Box draws it on top, anchored to the
            // bottom-end corner.
            Text(c.count.toString(), color = Color.White, style = MaterialTheme.typography.labelMedium,
                modifier = Modifier.align(Alignment.BottomEnd).padding(4.dp).glass(RoundedCornerShape(6.dp)).padding(horizontal = 6.dp))
        }
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(c.name, style = MaterialTheme.typography.titleSmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // The plural is chosen by comparing with 1L: count 1 gives "1 item", while 0 or 3 give
            // "0 items" and "3 items".
            Text(visLabel(c.visibility) + " · " + c.count + " item" + (if (c.count == 1L) "" else "s"),
                style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/**
 * Detail screen for the current with the given id. It shows a loading, error or content state, and
 * owner-only actions that open an edit dialog.
 */
@Composable
fun CurrentScreen(id: String) {
    val scope = rememberCoroutineScope(); val context = LocalContext.current
    // The current's info and the posts in it, in play order.
    val dataState = remember { mutableStateOf<Pair<CurrentInfo, List<Post>>?>(null) }
    var data by dataState
    var error by remember { mutableStateOf<String?>(null) }
    val editState = remember { mutableStateOf(false) }
    var editRequested by editState
    val reorderState = remember { mutableStateOf(false) }
    // Revision counter used as a LaunchedEffect key, so incrementing it loads the data again.
    val revState = remember { mutableIntStateOf(0) }
    var rev by revState
    // Data is not cleared before a reload, so the previous result stays on screen until the new
    // call succeeds.
    LaunchedEffect(id, rev) {
        runCatching { VideoApi.current(id) }.onSuccess { data = it }.onFailure { error = it.friendly() }
    }
    val d = data
    // Compares the current's owner uid with the session uid to decide whether the edit and reorder
    // actions appear.
    val isMine = d != null && d.first.uid == Session.uid
    Scaffold(
        containerColor = MaterialTheme.colorScheme.background,
        topBar = {
            // The edit button only sets a flag; the dialog is shown at the end of the composable
            // once data has loaded.
            BackBar(d?.first?.name ?: "Current", action = { CurrentScreenBackBarContent(isMine, reorderState, editState) })
        },
    ) { inner ->
        LazyColumn(Modifier.fillMaxSize().padding(inner).padding(horizontal = 14.dp)) {
            // Loading shows only while there is neither data nor an error.
            if (d == null && error == null) item { LoadingDots() }
            // Retry bumps rev, which restarts the load effect.
            if (d == null && error != null) item { StateNote(error ?: "", Icons.Rounded.ErrorOutline, "Retry") { rev++ } }
            if (d != null) {
                item { CurrentPlaylistItem(d.first, d.second) }
                if (d.second.isEmpty()) item(content = U2VideoListsSingleton9.staticLambda15)
                // Each row opens its video with the rest of the Current as the queue; the owner's
                // rows end in move up/down buttons while reordering.
                itemsIndexed(d.second, key = { _, p -> p.id }) { i, p ->
                    VideoRow(p, onClick = { openPost(p, d.second.map { it.id }) },
                        trailing = reorderBarContent(isMine, scope, id, p, context, reorderState, i, d.second, d.first, dataState, revState))
                }
            }
        }
    }
    // The dialog needs loaded data because it is given d.first. Every callback clears
    // editRequested first, which closes the dialog.
    if (editRequested && d != null) {
        EditCurrentDialog(
            d.first,
            { editRequested = false },
            {
                editRequested = false
                // Deletion leaves the screen through Nav.pop only on success. On failure it shows
                // a toast and the user stays on the screen.
                scope.launch(block = DeleteCurrentAction(id, context))
            },
            { name, vis ->
                editRequested = false
                // A saved edit loads the screen again from the server; a failed one shows a toast.
                scope.launch(block = PatchCurrentAction(id, name, vis, revState, context))
            },
        )
    }
}

/*
 * Compose screens for a user's own "currents" and for another user's Deep Dives feed.
 * CurrentsScreen loads its list in an effect keyed on a counter, and a successful create bumps
 * that counter so the list reloads. EditCurrentDialog keeps its own edit state and hands the name
 * and visibility key back through onSave, leaving deletion to the caller. DeepDivesScreen loads a
 * first page whenever the sort or user changes, then appends more pages through a cursor until the
 * server returns none.
 */

// ---------- Current videos ----------

@Composable
fun CurrentsScreen() {
    // Used to run createCurrent from the dialog callback, which is not itself a coroutine.
    val scope = rememberCoroutineScope()
    val ctx = LocalContext.current
    // Null means the first load has not finished, and an empty list means it finished with nothing
    // to show.
    var currents by remember { mutableStateOf<List<CurrentInfo>?>(null) }
    val showCreateState = remember { mutableStateOf(false) }
    var showCreate by showCreateState
    // Changing this value reloads the list.
    val refreshState = remember { mutableIntStateOf(0) }
    val refreshTick by refreshState

    // A failed load becomes an empty list, so an error shows the same empty hint as having no
    // currents.
    LaunchedEffect(refreshTick) { currents = runCatching { VideoApi.myCurrents() }.getOrNull() ?: emptyList() }

    Scaffold(
        topBar = U2VideoListsSingleton62.staticLambda32,
        floatingActionButton = { CurrentsCreateLambda(showCreateState)() },
        containerColor = androidx.compose.material3.MaterialTheme.colorScheme.background,
    ) { pad ->
        LazyColumn(Modifier.fillMaxSize().padding(pad), contentPadding = PaddingValues(12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // Only a finished, empty load shows the hint; while the list is still null nothing is
            // drawn.
            if (currents?.isEmpty() == true) item {
                Empty("No current videos yet.\nTap + to create one.")
            }
            // Keys must be unique within the LazyColumn, so each CurrentInfo id is expected to
            // appear once.
            val list = currents.orEmpty()
            items(list.size, CurrentsKeyItems({ it.id }, list), CurrentsContentTypeItems(CurrentsNullKey, list)) { CurrentsRowContent(list)(this, it) }
        }
    }

    if (showCreate) NewCurrentDialog(
        onDismiss = { showCreate = false },
        onCreate = { name, vis -> showCreate = false; scope.launch { CurrentReloadAction(name, vis, refreshState, ctx).invoke() } }
    )
}

@Composable
fun EditCurrentDialog(info: CurrentInfo, onDismiss: () -> Unit, onDelete: () -> Unit, onSave: (String, String) -> Unit) {
    val name = remember { mutableStateOf(info.name) }
    // CVIS pairs an API value with its label; a visibility not in the list falls back to the first
    // pair, for example "unlisted" selects "Link" but an unknown value selects "Only you".
    val visibility = remember { mutableStateOf(CVIS.firstOrNull { it.first == info.visibility } ?: CVIS.first()) }
    // The dialog does not close itself on Delete; the caller's onDelete decides what happens next.
    AlertDialog(onDismissRequest = onDismiss,
        title = { Text("Edit") },
        text = { EditCurrentDialogContent(onDelete, name, visibility) },
        confirmButton = { SaveTextEdit(onSave, name, visibility) },
        dismissButton = { TextButton(onClick = onDismiss, content = ComposableSingletonsU2VideoListsKt38.content) })
}

// ---------- Deep Dives ----------
@Composable
fun DeepDivesScreen(uid: String?) {
    // The sort key starts as "new" and is passed to VideoApi.deepDives as is.
    val sortState = remember { mutableStateOf("new") }
    val sort by sortState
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
            .onFailure { err = it.friendly() }
    }
    val scope = rememberCoroutineScope()
    Scaffold(
        topBar = { BackBar("Deep Dives") },
        floatingActionButton = {
            // Only a signed-in user looking at their own list can add a video.
            // Material clears the text's semantics in this FAB, so the icon carries the button's label.
            if (Session.uid != null && uid == null) ExtendedFloatingActionButton(
                text = { Text("New Deep Dive") }, icon = { Icon(Icons.Filled.Add, "New Deep Dive") },
                onClick = { Nav.push(Screen.U2("video/new")) })
        },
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
                            DeepDivesSortChips(sortState)(this@item)
                        }
                    }
                }
            }
            // Any load error is shown as a notice above the posts.
            err?.let { message -> item { Text(message, Modifier.padding(16.dp), color = MaterialTheme.colorScheme.error) } }
            // While the first page is loading the list is null and no post rows are drawn.
            val list = items.orEmpty()
            if (items?.isEmpty() == true) item(content = ComposableSingletonsU2VideoListsKt34.content)
            items(list.size, DeepDivesItemKey({ (it as Post).id }, list), DeepDivesItemContentType(DeepDivesNoContentType, list)) { VideoRow(list[it]) }
            item {
                Row(Modifier.fillMaxWidth().padding(12.dp), horizontalArrangement = Arrangement.Center) {
                    // A non-null cursor means more pages exist. For example, a first page with
                    // cursor "c1" shows this button, the click appends the next page, and a null
                    // cursor in that reply switches the row to the caught-up text. Only a
                    // successful reply changes items or cursor.
                    if (cursor != null) OutlinedButton(onClick = { val c = cursor; val s = sort; pageScope.launch {
                        runCatching { VideoApi.deepDives(s, uid, c) }
                            .onSuccess { (more, next) -> if (sort == s && cursor == c) { items = (items ?: emptyList()) + more; cursor = next } }
                    } }) { Text("Load more") }
                    else Text("You're all caught up", color = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
        }
    }
}

/*
 * Builds two Compose pieces: a search screen with chip filters and a row describing one scheduled
 * launch. FilterSearchScreen keeps the query and four chip choices in remembered state, and any
 * change restarts an effect that waits, calls VideoApi.search and stores the results. While that
 * call runs, the result list is null, so the body shows a loading line instead of posts. LaunchRow
 * draws one LaunchInfo: a poster with a badge worked out from the passed-in time, a title, and a
 * meta line, followed by any trailing content.
 */

/** Search screen with date, length, type and sort filters; starts from the query [q0]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilterSearchScreen(q0: String) {
    val qState = remember { mutableStateOf(q0) }
    val q by qState
    // Each option pairs the chip label shown to the user (first) with the value sent to
    // VideoApi.search (second).
    val dates = listOf(
        "Any time" to "", "Last hour" to "hour", "Today" to "today",
        "This week" to "week", "This month" to "month", "This year" to "year",
    )
    val lengths = listOf("Any length" to "", "Under 1 min" to "under1", "1\u20133 min" to "1to3")
    val types = listOf(
        "All" to "all", "Videos" to "videos", "Deep Dives" to "deep", "Shorts" to "shorts",
        "Posts" to "posts", "Photos" to "images", "Pools" to "pools",
    )
    val sorts = listOf("Best match" to "relevance", "Newest" to "new", "Most viewed" to "views", "Top rated" to "top")
    // Selections hold whole pairs, so a chip is marked selected by pair equality; every filter
    // starts on the first option of its list.
    val dateState = remember { mutableStateOf(dates.first()) }
    val lengthState = remember { mutableStateOf(lengths.first()) }
    val typeState = remember { mutableStateOf(types.first()) }
    val sortState = remember { mutableStateOf(sorts.first()) }
    val date by dateState; val length by lengthState; val type by typeState; val sort by sortState
    // null while a search is running
    val itemsState = remember { mutableStateOf<List<Post>?>(emptyList()) }
    var items by itemsState

    // Debounced search: restarts whenever the query or a filter changes
    LaunchedEffect(q, date, length, type, sort) {
        // Queries shorter than two characters after trimming clear the results without calling the
        // API or showing the spinner; for example " a " trims to "a", length 1, so the list is
        // emptied.
        if (q.trim().length < 2) {
            items = emptyList()
            return@LaunchedEffect
        }
        // A key change cancels this coroutine, so typing again within 350 ms ends it during the
        // delay and no request is sent for the earlier text.
        delay(350)
        // Setting null before the request makes the body show its loading line until the call
        // finishes.
        items = null
        // Any failure from the search becomes an empty list, so an error looks the same as no
        // matches.
        items = runCatching {
            VideoApi.search(q.trim(), date.second, length.second, type.second, sort.second)
        }.getOrDefault(emptyList())
    }
    // The field, the four chip rows and the results (post cards) read and write the states above.
    val content = remember { FilterSearchContent(qState, types, dates, lengths, sorts, typeState, dateState, lengthState, sortState, itemsState) }
    Scaffold(
        topBar = ComposableSingletonsU2VideoListsKt47.content,
        containerColor = MaterialTheme.colorScheme.background,
    ) { pad -> content(pad) }
}

/** One scheduled launch: poster with a state badge, title and meta line, then [trailing]. */
@Composable
internal fun LaunchRow(
    info: LaunchInfo,
    now: Long,
    onClick: () -> Unit,
    trailing: @Composable () -> Unit = {},
) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            Modifier.width(120.dp).aspectRatio(16f / 9f).clip(RoundedCornerShape(12.dp))
                .background(MaterialTheme.colorScheme.primaryContainer),
        ) {
            val posterKey = info.posterKey
            if (posterKey != null) {
                // When posterB is null, "pub" is passed to MediaUrls.url instead.
                RemoteImage(MediaUrls.url(posterKey, info.posterB ?: "pub"), Modifier.fillMaxSize())
            }
            // Scheduled launches show the time left, others their capitalised state
            val badge = if (info.state == "scheduled") {
                // The argument is the gap between the launch time and now, in the units of
                // info.at; for example, at = 10_000 and now = 4_000 pass 6_000, and a launch time
                // already passed gives a negative value.
                countdown(info.at - now)
            } else {
                // Only the first character is uppercased, so "live" becomes "Live"; an empty state
                // gives an empty badge.
                info.state.replaceFirstChar { it.uppercase() }
            }
            Text(
                badge,
                Modifier.glass(RoundedCornerShape(8.dp)).padding(horizontal = 8.dp, vertical = 2.dp),
                color = Color.White,
                style = MaterialTheme.typography.labelLarge,
            )
        }
        Spacer(Modifier.width(12.dp))
        // Weight 1 makes the text column take the width left after the poster and spacer, which
        // keeps trailing at the row's end.
        Column(Modifier.weight(1f)) {
            val title = info.title
            Text(
                if (title.isBlank()) "Untitled" else title,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.titleSmall,
            )
            val kind = if (info.premiere) "Premiere" else "Scheduled"
            // Formatting a Long treats it as epoch milliseconds; the result shows a medium date
            // and a short time in the default locale.
            val whenText = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(info.at)
            // With no author, the username part is left out and the line ends after the date.
            val by = info.author?.let { " \u00b7 @${it.username}" } ?: ""
            Text(
                "$kind \u00b7 $whenText$by",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // Trailing defaults to an empty composable, so rows without it end at the text column.
        trailing()
    }
}

/*
 * Builds the launches screen and two dialogs for naming items and creating a current. LaunchScreen
 * keeps three pieces of state: the user's launches, the upcoming launches paired with a target
 * time, and a counter. Any row action bumps the counter, which makes the effect reload both lists.
 * The screen shows skeleton placeholders until the user's list first arrives. The dialogs keep
 * their edited text locally and hand it back only through their callbacks.
 */

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LaunchScreen() {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Null means the first load has not finished. A signed-out session yields an empty list
    // without calling the API.
    var mine by remember { mutableStateOf<List<LaunchInfo>?>(null) }
    // Everyone's upcoming launches, and the server's clock in epoch milliseconds, which the
    // countdowns are measured against.
    var up by remember { mutableStateOf<Pair<List<LaunchInfo>, Long>?>(null) }
    // A reload counter, not a selection index. Each increment restarts the effect below.
    val reloads = remember { mutableIntStateOf(0) }
    var selected by reloads
    // Reloads both lists whenever the counter changes; failures fall back to empty results.
    LaunchedEffect(selected) {
        mine = if (Session.uid == null) emptyList() else runCatching { VideoApi.myLaunches() }.getOrDefault(emptyList())
        // The fallback pairs an empty list with the current time, so the countdown starts near
        // zero.
        up = runCatching { VideoApi.upcoming() }.getOrDefault(emptyList<LaunchInfo>() to System.currentTimeMillis())
    }
    // For example, a target 60,000 ms after now passes 60000. With no data yet, it passes 0.
    val now = tickingNow(up?.let { it.second - System.currentTimeMillis() } ?: 0L)
    val remaining by now
    Scaffold(
        topBar = { TopAppBar(title = { Text("Launches") }) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        val launches = mine
        // Later reloads never reset mine to null, so the old list stays visible while new data
        // loads.
        if (launches == null) {
            Loading(padding)
        } else {
            LazyColumn(contentPadding = padding) {
                // Everyone's upcoming launches first, as plain rows; then the user's own.
                up?.first?.let { list -> items(list.size, key = { "u" + list[it].id }, itemContent = launchItemsOuterContent(list, now)) }
                // Both row callbacks ignore their arguments and only bump the counter, forcing a
                // full reload.
                if (launches.isEmpty()) item { Empty("Nothing scheduled. Schedule a Deep Dive from its details page.") }
                items(launches) { info ->
                    LaunchRow(info, remaining, { Nav.push(Screen.U2("video/premiere", info.id)) }) {
                        // Scheduled launches get "launch now" and "cancel"; each success reloads.
                        if (info.state == "scheduled") Row {
                            TextButton(onClick = { scope.launch { patchLaunchAndReload(info.id, reloads, context) } }) { Text("Launch") }
                            TextButton(onClick = { scope.launch {
                                runCatching { VideoApi.patchLaunch(info.id, mapOf("cancel" to true)) }
                                    .onSuccess { toast(context, "Cancelled — it stays private on your profile"); selected++ }
                                    .onFailure { toast(context, it.friendly()) }
                            } }) { Text("Cancel") }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun Loading(padding: PaddingValues) {
    Column(Modifier.padding(padding)) {
        SkeletonPost()
        SkeletonPost()
    }
}

@Composable
private fun NameDialog(
    title: String,
    initial: String,
    confirmLabel: String,
    onDismiss: () -> Unit,
    onDelete: (() -> Unit)? = null,
    onSave: (String) -> Unit,
) {
    // The state is created once, so a later change to initial does not replace text the user
    // already edited.
    val value = remember { mutableStateOf(initial) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = nameDialogConfirmButton(onSave, value, confirmLabel),
        dismissButton = { TextButton(onClick = onDismiss, content = ComposableSingletonsU2VideoListsKt38.content) },
        title = { Text(title) },
        // The Delete button appears only when the caller supplies a delete handler.
        text = nameDialogText(onDelete, value),
    )
}

@Composable
fun NewCurrentDialog(onDismiss: () -> Unit, onCreate: (name: String, vis: String) -> Unit) {
    val name = remember { mutableStateOf("") }
    // Holds the whole key-label pair, so the chip check compares pairs. It starts on the first
    // option.
    val vis = remember { mutableStateOf(CVIS.first()) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = newCurrentDialogConfirmButton(onCreate, name, vis),
        dismissButton = { TextButton(onClick = onDismiss, content = ComposableSingletonsU2VideoListsKt5.content) },
        title = U2VideoListsSingleton63.staticLambda35,
        text = newCurrentDialogText(name, vis),
    )
}

/*
 * Shared building blocks for video lists: a clickable row composable, a countdown formatter,
 * navigation routing for a post, a once-a-second clock state and a visibility label. VideoRow
 * draws a post, and its default click hands the post to openPost. openPost picks the destination
 * screen from the post's kind and media. tickingNow returns a state that recomposes readers every
 * second, which callers can feed into countdown as a remaining-time value.
 */

/** A list row with a 16:9 thumbnail, an optional watch progress bar, and title, author and meta lines. */
@Composable
fun VideoRow(
    p: Post,
    progress: Progress? = null,
    meta: String? = null,
    onClick: () -> Unit = { openPost(p) },
    trailing: @Composable () -> Unit = {},
) {
    // Only the first media item drives the thumbnail and the duration badge; any further items are
    // ignored here.
    val media = p.media.firstOrNull()
    Row(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 150dp width with a 16:9 ratio gives a thumbnail about 84.4dp tall. Later children in
        // this Box draw on top of earlier ones, so the badge and progress bar sit over the image.
        Box(
            Modifier
                .width(150.dp)
                .aspectRatio(1.7777778f)
                .clip(RoundedCornerShape(12.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerLow),
        ) {
            // Without media, the thumbnail area shows the first 80 characters of the post text
            // instead of an image.
            if (media != null) {
                RemoteImage(url(media, true), Modifier.fillMaxSize(), nsfw = p.nsfw)
            } else {
                Text(
                    p.text.take(80),
                    Modifier.padding(8.dp),
                    maxLines = 4,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            // A missing media item counts as zero duration, so the badge appears only for a
            // positive duration; that condition also keeps the non-null assertion below from
            // failing.
            if ((media?.dur ?: 0.0) > 0.0) {
                Text(
                    Fmt.dur(media!!.dur),
                    Modifier
                        .align(Alignment.BottomEnd)
                        .padding(4.dp)
                        .glass(RoundedCornerShape(6.dp))
                        .padding(horizontal = 5.dp, vertical = 1.dp),
                    color = Color.White,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            // The bar's width is the row's thumbnail width times progress.frac, anchored at the
            // bottom-left corner.
            if (progress != null) {
                Box(
                    Modifier
                        .align(Alignment.BottomStart)
                        .fillMaxWidth(progress.frac)
                        .height(3.dp)
                        .background(MaterialTheme.colorScheme.primary),
                )
            }
        }
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            // The title falls back to the post text, and then to the literal "Post" if both are
            // blank.
            val title = p.title.ifBlank { p.text }
            Text(
                if (title.isBlank()) "Post" else title,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.titleSmall,
            )
            // A blank display name is replaced by the username with an "@" prefix.
            val name = p.author.name
            Text(
                if (name.isBlank()) "@" + p.author.username else name,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall,
            )
            // A caller-supplied meta string replaces the default line of view count and age,
            // joined by a middle dot.
            Text(
                meta ?: (Fmt.count(p.counts.views, "view") + " \u00b7 " + Fmt.ago(p.createdAt)),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
        }
        trailing()
    }
}

/**
 * Three formats are chosen by magnitude: 90061000 ms gives "1d 1h 1m", 3725000 gives "1:02:05",
 * and 65000 gives "1:05". Any value at or below zero gives "Live now". A positive value under one
 * second gives "0:00".
 */
fun countdown(ms: Long): String {
    if (ms <= 0L) return "Live now"
    val s = ms / 1000
    val d = s / 86400
    val h = s % 86400 / 3600
    val m = s % 3600 / 60
    val sec = s % 60
    return if (d > 0L) {
        "${d}d ${h}h ${m}m"
    } else if (h > 0L) {
        String.format("%d:%02d:%02d", h, m, sec)
    } else {
        String.format("%d:%02d", m, sec)
    }
}

/** Shorts open the shorts player, posts with a video open the watch page (with the queue), others the post detail. */
fun openPost(p: Post, queue: List<String> = emptyList()) {
    // A short opens the shorts player with a one-item list holding only its own id; the queue is
    // not used.
    if (p.isShort) {
        Nav.push(Screen.ShortsPlayer(p.id, listOf(p.id)))
    } else if (p.media.any { it.isVideo }) {
        // The route argument is the post id, optionally followed by ";" and the comma-joined
        // queue, for example "a;b,c".
        Nav.push(
            Screen.U2(
                "video/watch",
                p.id + if (queue.isNotEmpty()) ";" + queue.joinToString(",") else "",
            ),
        )
    } else {
        Nav.push(Screen.PostDetail(p.id))
    }
}

/** Current time shifted by [skew], updated once a second. */
@Composable
fun tickingNow(skew: Long): State<Long> {
    // The state is seeded right away so the first frame already shows the shifted time, before the
    // effect runs.
    val s = remember { mutableLongStateOf(System.currentTimeMillis() + skew) }
    // Keying on skew restarts the loop whenever the offset changes. The loop runs until the effect
    // leaves composition and its coroutine is cancelled.
    LaunchedEffect(skew) {
        while (true) {
            s.longValue = System.currentTimeMillis() + skew
            delay(1000L)
        }
    }
    return s
}

/**
 * Any value other than "public" or "unlisted", including null, is labelled "Only you".
 */
internal fun visLabel(v: String?): String = when (v) {
    "public" -> "Public"
    "unlisted" -> "Anyone with the link"
    else -> "Only you"
}
