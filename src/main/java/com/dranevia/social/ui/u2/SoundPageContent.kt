/*
 * Renders the sound page from state that the caller owns and passes in, so this composable only
 * reads those holders and writes back to them. When the data pair is null it shows an error or a
 * spinner. Otherwise it shows a three-column grid with a full-width header followed by one tile
 * per Short. The rename dialog saves through SocialApi, then increments reloadState,
 * leaving any reload to whoever observes that counter.
 */
package com.dranevia.social.ui.u2

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Post
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.engage.ShortTile
import com.dranevia.social.ui.engage.SocialApi
import com.dranevia.social.ui.engage.SoundInfo
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.u4.AlertDialog
import kotlinx.coroutines.launch

// Sound page body inside the scaffold: a loading / error state until the data
// arrives, then a grid with the sound header and the Shorts using it, plus the
// rename dialog.
@Composable
internal fun SoundPageContent(
    pad: PaddingValues,
    id: String,
    dataState: MutableState<Pair<SoundInfo, List<Post>>?>,
    errState: MutableState<String?>,
    renameState: MutableState<Boolean>,
    scope: kotlinx.coroutines.CoroutineScope,
    ctx: android.content.Context,
    reloadState: MutableIntState,
) {
    val pair = dataState.value
    // A null pair means the data has not arrived. errState decides between the failure message and
    // the spinner.
    if (pair == null) {
        Box(
            modifier = Modifier.fillMaxSize().padding(pad),
            contentAlignment = Alignment.TopStart,
        ) {
            val errMessage = errState.value
            if (errMessage != null) {
                EmptyState("Sound not found", errMessage)
            } else {
                CircularProgressIndicator()
            }
        }
        // Returning here skips both the grid and the rename dialog, so the dialog never shows
        // before the data exists, even if renameState is already true.
        return
    }
    val (info, shorts) = pair
    val cols = GridCells.Fixed(3)
    val renaming = renameState.value
    LazyVerticalGrid(
        columns = cols,
        modifier = Modifier.fillMaxSize().padding(pad),
        contentPadding = PaddingValues(12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // Spanning all three columns makes the header a full row above the tiles.
        item(span = { GridItemSpan(3) }) {
            SoundHeaderItem(info, id, renameState).item()
        }
        // For an empty list this adds a full-width notice, and the items call below then adds
        // nothing.
        if (shorts.isEmpty()) {
            item(span = { GridItemSpan(3) }) {
                Text(
                    "No Shorts have used this sound yet — be the first.",
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 24.dp),
                )
            }
        }
        // Tiles are keyed by post id, which lazy grids require to be unique, so duplicate ids in
        // shorts would throw.
        items(shorts, key = { it.id }) { short ->
            val openShort = remember(shorts, short) { {
                Nav.push(Screen.ShortsPlayer(short.id, shorts.map { it.id }))
            } }
            // openShort is remembered per list and short, so ShortTile gets the same lambda across
            // recompositions. When tapped, it opens the shorts player on the whole list, starting
            // at the chosen short.
            ShortTile(short, openShort)
        }
    }
    if (renaming) {
        // The draft starts from the current title unless it begins with "Original sound". For
        // example, "Beach vibes" is kept, while "Original sound - x" starts empty. remember has no
        // key, so the draft survives recomposition and resets only when the dialog leaves
        // composition.
        var draft by remember { mutableStateOf(info.title.takeIf { !it.startsWith("Original sound") } ?: "") }
        // Save is disabled while the trimmed draft is empty, and onClick repeats that check. "
        // Beach  " is saved as "Beach".
        AlertDialog(
            onDismissRequest = { renameState.value = false },
            title = { Text("Rename sound") },
            text = {
                androidx.compose.material3.OutlinedTextField(
                    value = draft,
                    onValueChange = { draft = it },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Title") },
                )
            },
            confirmButton = {
                TextButton(onClick = {
                    val t = draft.trim()
                    if (t.isEmpty()) return@TextButton
                    scope.launch {
                        // On success the dialog closes, a toast shows, and the counter is
                        // incremented. If renameSound throws, none of those steps run, so the
                        // dialog stays open with the draft intact.
                        try {
                            SocialApi.renameSound(id, t)
                            renameState.value = false
                            Toast.makeText(ctx, "Renamed", Toast.LENGTH_SHORT).show()
                            reloadState.intValue += 1
                        } catch (e: Exception) {
                            // A null exception message leaves only "Rename failed: " in the toast.
                            Toast.makeText(ctx, "Rename failed: ${e.message ?: ""}", Toast.LENGTH_SHORT).show()
                        }
                    }
                }, enabled = draft.trim().isNotEmpty()) { Text("Save") }
            },
            dismissButton = {
                TextButton(onClick = { renameState.value = false }) { Text("Cancel") }
            },
        )
    }
}
