/*
 * Draws a person picker: a single-line search field bound to q sits above a list of the user maps
 * held in found, and the list is capped at 300dp tall. Typing only writes q, and the list shows
 * whatever found holds when it recomposes. Tapping a row passes that row's whole map to onPick.
 * Both states are read during composition, so a change to either one redraws the matching part.
 */
package com.dranevia.social.ui.u4fixes.report

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.str
import com.dranevia.social.ui.common.Avatar

internal class PickPersonDialog3(
    private val onPick: (Map<String, Any?>) -> Unit,
    private val q: MutableState<String>,
    private val found: MutableState<List<Map<String, Any?>>>,
) {
    @Composable
    fun invoke() {
        val q = q
        val found = found
        val onPick = onPick
        Column {
            // Reading q.value here makes the field redraw when q changes, whether the change comes
            // from typing or from elsewhere.
            val queryValue = q.value
            val updateQuery = { newValue: String -> q.value = newValue }
            OutlinedTextField(
                queryValue,
                updateQuery,
                Modifier.fillMaxWidth(),
                label = { Text("Search") },
                singleLine = true
            )
            Spacer(Modifier.height(8.dp))
            LazyColumn(
                Modifier.heightIn(max = 300.dp)
            ) {
                // Reading found.value here ties the list to that state. Ids must be unique across
                // the list, because LazyColumn rejects two items with the same key.
                val list = found.value
                // Items are keyed by their id, falling back to the map's hash code.
                items(list, key = { str(it["id"]) ?: it.hashCode().toString() }) { user ->
                    Row(
                        Modifier.fillMaxWidth().clickable { onPick(user) }.padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val avatar = str(user["avatar"])
                        // Avatar gets "?" as the name when displayName is missing, while the title
                        // text below shows an empty string in that case.
                        val name = str(user["displayName"]) ?: "?"
                        Avatar(avatar, name, 36.dp)
                        Spacer(Modifier.width(10.dp))
                        Column {
                            Text(
                                str(user["displayName"]) ?: "",
                                style = MaterialTheme.typography.titleSmall
                            )
                            Text(
                                "@" + str(user["username"]),
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                }
            }
        }
    }
}
