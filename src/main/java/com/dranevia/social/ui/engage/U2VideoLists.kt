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
import androidx.compose.material3.CircularProgressIndicator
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

/**
 * Ordered pairs of a stored key and its display label.
 */
internal val CVIS = listOf("private" to "Only you", "unlisted" to "Link", "public" to "Public")

/** Anchor — loads the anchor list and loads it again whenever `reload` changes. */
@Composable fun AnchorScreen() {
    val scope = rememberCoroutineScope(); val ctx = LocalContext.current
    // Null means loading and shows the spinner. An empty list means the load finished with no
    // items or failed.
    var items by remember { mutableStateOf<List<TrailItem>?>(null) }
    // Bumping this counter changes the effect key, which cancels any running load and starts a new
    // one. The old list stays on screen until the new result arrives.
    var reload by remember { mutableIntStateOf(0) }
    LaunchedEffect(reload) { items = runCatching { VideoApi.anchorList() }.getOrDefault(emptyList()) }
    Scaffold(
        topBar = { BackBar("Anchor",
            action = { launchReload(scope, ctx, reload) { reload++ } }) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { p ->
        val v = items
        Box(Modifier.fillMaxSize().padding(p), contentAlignment = Alignment.Center) {
            when {
                v == null -> CircularProgressIndicator()
                v.isEmpty() -> Text("Nothing binned.", fontSize = 12.sp)
                else -> LazyVerticalGrid(GridCells.Fixed(3), Modifier.fillMaxSize().padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // Keys come from item ids, so the grid must not get two items with the same
                    // id.
                    items(v, key = { it.id }) {
                        // An aspect ratio of 0.7 makes each cell taller than it is wide. A
                        // 100dp-wide cell is about 143dp tall.
                        Column(Modifier.aspectRatio(0.7f).clip(RoundedCornerShape(16.dp))
                            .padding(8.dp)) {
                            // Falls back to the id when the item has no title.
                            Text(it.title ?: it.id, fontSize = 11.sp)
                            Text("draft", fontSize = 8.sp, letterSpacing = 0.5.sp)
                        }
                    }
                }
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
        chestPickerSheetBody(scope, postId, ctx, onDismiss, all, chosen, clipNew,
            { chosen = it }, { clipNew = it })
    }
}

/** Lists the posts filed in the chest [name]. */
@Composable fun ChestScreen(name: String) {
    var items by remember { mutableStateOf<List<Post>?>(null) }
    // Only the first element of the pair returned by chestPosts is used as the list. A failure
    // shows as an empty list.
    LaunchedEffect(name) { items = runCatching { VideoApi.chestPosts(name).first }.getOrDefault(emptyList()) }
    Scaffold(topBar = { BackBar(name) },
        containerColor = MaterialTheme.colorScheme.background) { p ->
        buildChestList(items)
    }
}
