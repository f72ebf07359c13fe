/*
 * Shows a bottom sheet for saving one post into any number of named Chests. Three pieces of state
 * drive it: the names shown as switch rows, the set of names chosen, and the text being typed for
 * a new name. Typing and pressing Add adds a name and selects it, the switches add or remove names
 * from the selection, and Done sends the whole selection in one request. After that request the
 * sheet records the saved flag, shows a toast and closes, whether or not the request worked.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.common.SwitchRow
import com.dranevia.social.ui.common.VoteCache
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.engage.VideoApi
import kotlinx.coroutines.launch

// Save-to-Chest sheet: a checklist of existing Chests plus a field to add a new one.
// "Done" saves the whole selection at once.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChestPickerSheet(postId: String, ctx: Context, onDismiss: () -> Unit) {
    val scope = rememberCoroutineScope()
    // Names shown as switch rows: the viewer's Chests once loaded, plus any addTypedChest adds.
    var all by remember { mutableStateOf<List<String>>(emptyList()) }
    // The selection sent on Done; being a Set, turning on a name that is already chosen leaves it
    // with one entry.
    var chosen by remember { mutableStateOf<Set<String>>(emptySet()) }
    var newName by remember { mutableStateOf("") }
    LaunchedEffect(postId) {
        // If the chest list fails to load, the sheet still offers a single "Saved" chest.
        all = runCatching { VideoApi.chests().map { it.name } }.getOrDefault(listOf("Saved"))
        // The Chests the post is already in start chosen, so Done keeps them unless switched off.
        chosen = runCatching { VideoApi.postChests(postId).toSet() }.getOrDefault(emptySet())
    }

    fun addTypedChest() {
        // Trimming turns "  Gym " into "Gym", and a blank or all-space entry adds nothing.
        val n = newName.trim()
        // distinct stops a name typed twice from making a second row; the new name is also
        // selected and the field is cleared.
        if (n.isNotEmpty()) { all = (all + n).distinct(); chosen = chosen + n; newName = "" }
    }
    fun toggle(name: String, on: Boolean) {
        chosen = if (on) chosen + name else chosen - name
    }
    fun save() {
        scope.launch {
            // runCatching turns any thrown exception into the failure branch, so a failed request
            // shows a message instead of escaping the coroutine.
            runCatching { VideoApi.setPostChests(postId, chosen.toList()) }
                .onSuccess { VoteCache.INSTANCE.saved[postId] = chosen.isNotEmpty(); toast(ctx, if (chosen.isEmpty()) "Removed from your Chests" else "Saved") }
                .onFailure { toast(ctx, it.friendly()) }
            // Runs after either branch and only once the request has finished, so the sheet stays
            // open while saving.
            onDismiss()
        }
    }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
    ) {
        Column(
            Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 24.dp)
                .verticalScroll(rememberScrollState())
        ) {
            Text("Save to a Chest", style = MaterialTheme.typography.titleLarge)
            if (all.isNotEmpty()) {
                all.forEach { name -> SwitchRow(name, name in chosen, { toggle(name, it) }) }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(
                    value = newName,
                    onValueChange = { newName = it.take(40) },
                    modifier = Modifier.weight(1f),
                    placeholder = { Text("New Chest") },
                    singleLine = true,
                    shape = RoundedCornerShape(16.dp),
                )
                Spacer(Modifier.width(8.dp))
                PillButton("Add", { addTypedChest() }, compact = true)
            }
            Spacer(Modifier.height(12.dp))
            PillButton("Done", { save() }, Modifier.fillMaxWidth())
        }
    }
}
