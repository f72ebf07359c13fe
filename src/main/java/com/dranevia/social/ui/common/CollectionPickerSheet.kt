/*
 * Bottom sheet for picking the collections a post is saved to. The caller owns all, chosen and
 * newName, and they are shared with createCollectionEntry and saveToCollections. Each name in all
 * gets a switch bound to the chosen set. The Add button creates a new collection from the text
 * field, and Done saves the post to the chosen set and closes the sheet.
 */
package com.dranevia.social.ui.common

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun ColumnScope.CollectionPickerSheet(
    scope: CoroutineScope,
    post: Post,
    ctx: Context,
    onDismiss: () -> Unit,
    all: MutableState<List<String>>,
    chosen: MutableState<Set<String>>,
    newName: MutableState<String>,
) {
    Column(modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 24.dp)) {
        Text("Save to…", style = MaterialTheme.typography.titleLarge)
        Spacer(Modifier.height(12.dp))
        all.value.forEach { c ->
            val on = chosen.value.contains(c)
            // Turning a switch on adds the name to the set and turning it off removes it, so
            // repeated toggles never duplicate it.
            SwitchRow(label = c, checked = on, onCheckedChange = {
                chosen.value = if (it) chosen.value + c else chosen.value - c
            }, modifier = Modifier.padding(horizontal = 0.dp))
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextField(
                value = newName.value,
                onValueChange = { newName.value = it.take(40) },
                modifier = Modifier.weight(1f),
                placeholder = { Text("New collection…") },
                singleLine = true,
                shape = RoundedCornerShape(16.dp),
            )
            Spacer(Modifier.width(8.dp))
            PillButton(
                text = "Add",
                onClick = { val n = newName.value.trim(); if (n.isNotEmpty()) scope.launch { createCollectionEntry(n, all, chosen, newName) } },
                compact = true,
            )
        }
        Spacer(Modifier.height(16.dp))
        // saveToCollections runs onDismiss after the save finishes, whether it succeeded or
        // failed.
        PillButton(
            text = "Done",
            onClick = { scope.launch { saveToCollections(post, onDismiss, chosen, ctx) } },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
