/*
 * The Lockbox pages ("u4r/lockbox" and "u4r/lockitem"): private files shared with chosen people.
 * LockboxScreen lists the user's own files or the ones shared with them, and adds a file: the
 * system picker gives a Uri, then a dialog (LockboxScreenContent) names it and picks the people
 * before Lockbox.add uploads it. LockItemScreen opens one file: its details, the file itself, and for
 * the owner who can see it (with when each opened it), add people, copy link and delete; a
 * recipient can only take it off their list.
 */
package com.dranevia.social.ui.u4fixes.report

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Download
import androidx.compose.material.icons.rounded.InsertDriveFile
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.PersonAdd
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.friendly
import com.dranevia.social.data.list
import com.dranevia.social.data.long_
import com.dranevia.social.data.map
import com.dranevia.social.data.str
import com.dranevia.social.ui.common.Avatar
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.Page
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.common.SectionLabel
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.launch

/** The user's private files ("Mine") or the ones shared with them, and adding a file. */
@Composable
fun LockboxScreen() {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    var tab by remember { mutableIntStateOf(0) }
    var items by remember { mutableStateOf<List<Map<String, Any?>>?>(null) }
    var reload by remember { mutableIntStateOf(0) }
    var picked by remember { mutableStateOf<Uri?>(null) }
    var busy by remember { mutableStateOf(false) }
    val title = remember { mutableStateOf("") }
    val query = remember { mutableStateOf("") }
    val found = remember { mutableStateOf<List<Map<String, Any?>>>(emptyList()) }
    val people = remember { mutableStateOf<List<Map<String, Any?>>>(emptyList()) }
    val pick = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri -> if (uri != null) picked = uri }
    LaunchedEffect(tab, reload) {
        items = null
        items = runCatching { Lockbox.list(if (tab == 0) "mine" else "shared") }.getOrElse { toast(ctx, it.friendly()); emptyList() }
    }
    LaunchedEffect(query.value) { found.value = U5Chats.findPeople(query.value) }
    Page("Private files") {
        Column(Modifier.fillMaxSize()) {
            TabRow(selectedTabIndex = tab) {
                Tab(tab == 0, { tab = 0 }, text = { Text("Mine") })
                Tab(tab == 1, { tab = 1 }, text = { Text("Shared with me") })
            }
            if (tab == 0) {
                PillButton("Add a file", { if (!busy) pick.launch("*/*") }, Modifier.padding(16.dp), icon = Icons.Rounded.Add, primary = true)
            }
            val list = items
            when {
                list == null -> Box(Modifier.fillMaxWidth().padding(40.dp), Alignment.Center) { CircularProgressIndicator() }
                list.isEmpty() -> EmptyState("Nothing here yet", if (tab == 0) "Photos, videos and files only people you pick can open" else null)
                else -> LazyColumn(Modifier.fillMaxSize()) {
                    items(list.size, key = { str(list[it]["id"]) ?: it.toString() }) { i -> ItemRowLambda(list, i) }
                }
            }
        }
    }
    val uri = picked
    if (uri != null) {
        AlertDialog(
            onDismissRequest = { if (!busy) picked = null },
            title = { Text("Who can see it?") },
            text = { LockboxScreenContent(title, query, found, people) },
            confirmButton = {
                TextButton(enabled = !busy && people.value.isNotEmpty(), onClick = {
                    busy = true
                    scope.launch {
                        runCatching { Lockbox.add(ctx, uri, title.value.trim(), people.value.mapNotNull { str(it["id"]) }) }
                            .onSuccess { picked = null; title.value = ""; people.value = emptyList(); tab = 0; reload++ }
                            .onFailure { toast(ctx, it.friendly()) }
                        busy = false
                    }
                }) { Text("Share") }
            },
            dismissButton = { TextButton(enabled = !busy, onClick = { picked = null }) { Text("Cancel") } },
        )
    }
}

/** One row of the Lockbox list: what it is, and who it is shared with or from. */
@Composable
internal fun LockRow(row: Map<String, Any?>, onClick: () -> Unit) {
    val cs = MaterialTheme.colorScheme
    val mine = row["mine"] == true
    val n = row["count"].long_()
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp, 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(if (mine) Icons.Rounded.Lock else Icons.Rounded.InsertDriveFile, null, tint = cs.primary)
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(str(row["title"])?.takeIf { it.isNotBlank() } ?: ("Private " + str(row["kind"])), style = MaterialTheme.typography.titleSmall)
            Text(
                if (mine) "Shared with $n " + (if (n == 1L) "person" else "people")
                else "From " + (str(map(row["owner"])["name"]) ?: "someone"),
                style = MaterialTheme.typography.bodySmall, color = cs.onSurfaceVariant,
            )
        }
        Text(ago(row["at"].long_()), style = MaterialTheme.typography.labelSmall, color = cs.onSurfaceVariant)
    }
}

/** One private file: its details and file, and what the owner or a recipient can do with it. */
@Composable
fun LockItemScreen(id: String) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val cs = MaterialTheme.colorScheme
    val clipboard = LocalClipboardManager.current
    var cur by remember { mutableStateOf<Map<String, Any?>?>(null) }
    var err by remember { mutableStateOf<String?>(null) }
    var bytes by remember { mutableStateOf<ByteArray?>(null) }
    val tick = remember { mutableIntStateOf(0) }
    var adding by remember { mutableStateOf(false) }
    var confirm by remember { mutableStateOf(false) }
    val q = remember { mutableStateOf("") }
    val found = remember { mutableStateOf<List<Map<String, Any?>>>(emptyList()) }
    val save = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("*/*")) { uri ->
        val b = bytes
        if (uri != null && b != null) scope.launch { runCatching { saveBytesAndToast(ctx, uri, b) }.onFailure { toast(ctx, it.friendly()) } }
    }
    LaunchedEffect(id, tick.intValue) {
        runCatching { Lockbox.get(id) }.onSuccess { c ->
            cur = c
            if (bytes == null) str(map(c["media"])["url"])?.let { url -> bytes = runCatching { ReportApi.mediaBytes(url).first }.getOrNull() }
        }.onFailure { err = it.friendly() }
    }
    LaunchedEffect(q.value) { found.value = U5Chats.findPeople(q.value) }
    Page("Private file") {
        val c = cur
        when {
            err != null -> EmptyState("Can’t open this", err)
            c == null -> Box(Modifier.fillMaxWidth().padding(40.dp), Alignment.Center) { CircularProgressIndicator() }
            else -> Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
                val media = map(c["media"])
                val mine = c["mine"] == true
                val to = list(c["to"]).map { map(it) }
                val title = str(c["title"]) ?: ""
                Text(if (title.isBlank()) "Private " + str(c["kind"]) else title, style = MaterialTheme.typography.titleLarge)
                val noun = if (to.size == 1) "person" else "people"
                Text(
                    if (mine) "Only you and the ${to.size} $noun below can open this."
                    else "From " + (str(map(c["owner"])["name"]) ?: "someone") + " · only you and the owner can open this.",
                    color = cs.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium,
                )
                Spacer(Modifier.height(12.dp))
                val b = bytes
                val img = remember(b) { b?.let { runCatching { BitmapFactory.decodeByteArray(it, 0, it.size)?.asImageBitmap() }.getOrNull() } }
                if (img != null) {
                    Image(img, null, Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)), contentScale = ContentScale.FillWidth)
                } else {
                    val name = str(media["name"]) ?: str(c["kind"]) ?: "file"
                    Text(name + " · " + (c["size"].long_() / 1024) + " KB", style = MaterialTheme.typography.bodyLarge)
                }
                Spacer(Modifier.height(8.dp))
                if (b != null) PillButton("Save to device", { save.launch(str(media["name"]) ?: "private-file") }, icon = Icons.Rounded.Download)
                if (mine) {
                    SectionLabel("Who can see it")
                    to.forEach { u ->
                        val user = map(u["user"])
                        Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                            Avatar(str(user["avatar"]), str(user["name"]) ?: "?", 32.dp)
                            Spacer(Modifier.width(10.dp))
                            Column(Modifier.weight(1f)) {
                                Text(str(user["name"]) ?: ("@" + str(user["username"])))
                                val seen = u["seenAt"].long_()
                                Text(if (seen > 0L) "Opened " + ago(seen) + " ago" else "Not opened yet", color = cs.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                            }
                            TextButton({ scope.launch { patchLockboxItemTick(id, user.filterValues { it != null }.mapValues { it.value!! }, { tick.intValue }, { tick.intValue = it }, ctx) } }) { Text("Remove") }
                        }
                    }
                    Spacer(Modifier.height(8.dp))
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        PillButton("Add people", { adding = true }, icon = Icons.Rounded.PersonAdd)
                        PillButton("Copy link (works only for them)", {
                            clipboard.setText(AnnotatedString(str(c["link"]) ?: ""))
                            toast(ctx, "Link copied")
                        })
                        PillButton("Delete for everyone", { confirm = true }, icon = Icons.Rounded.Delete, danger = true)
                    }
                } else {
                    PillButton("Remove from my list", { scope.launch { deleteLockboxItem(id, ctx) } }, danger = true)
                }
            }
        }
    }
    if (adding) {
        AlertDialog(
            onDismissRequest = { adding = false },
            title = { Text("Search people to add") },
            text = {
                PickPersonDialog3({ p ->
                    adding = false
                    str(p["id"])?.let { uid -> scope.launch { patchLockItem(id, uid, tick, ctx) } }
                }, q, found).invoke()
            },
            confirmButton = {},
            dismissButton = { TextButton({ adding = false }) { Text("Cancel") } },
        )
    }
    if (confirm) {
        AlertDialog(
            onDismissRequest = { confirm = false },
            title = { Text("Delete this file?") },
            text = { Text("It disappears for everyone you shared it with.") },
            confirmButton = { TextButton({ confirm = false; scope.launch { deleteLockItem(id, ctx) } }) { Text("Delete") } },
            dismissButton = { TextButton({ confirm = false }) { Text("Cancel") } },
        )
    }
}
