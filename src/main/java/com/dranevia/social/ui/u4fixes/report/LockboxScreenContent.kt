/*
 * Renders a form for naming a collection and choosing people to share it with, reading and writing
 * four MutableState holders passed in by the caller, so every edit is visible outside. The title
 * and query fields write straight into their states, and the list shows whatever foundState holds.
 * Tapping a row toggles that person in peopleState, and people are matched by their "id" entry
 * rather than by map identity.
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
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.str

@Composable
internal fun LockboxScreenContent(
    titleState: MutableState<String>,
    queryState: MutableState<String>,
    foundState: MutableState<List<Map<String, Any?>>>,
    peopleState: MutableState<List<Map<String, Any?>>>,
) {
    Column {
        TextField(
            value = titleState.value,
            // Titles are capped at 120 characters
            onValueChange = { titleState.value = it.take(120) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Collection name") },
            singleLine = true,
        )
        Spacer(Modifier.height(6.dp))
        // The summary appears only once someone is chosen; each person shows as displayName, or as
        // "@" plus username when displayName gives null.
        if (peopleState.value.isNotEmpty()) {
            Text(
                "Sharing with: " + peopleState.value.joinToString { it["displayName"].str() ?: "@" + it["username"].str() },
                style = MaterialTheme.typography.labelLarge,
            )
        }
        TextField(
            value = queryState.value,
            onValueChange = { queryState.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Add people (@ handle or name)") },
            singleLine = true,
        )
        LazyColumn(Modifier.heightIn(max = 220.dp)) {
            items(
                foundState.value,
                key = { it["id"].str() ?: it.hashCode().toString() },
            ) { p ->
                val sel = peopleState.value.any { it["id"] == p["id"] }
                // Keying remember on sel and p rebuilds the lambda when the selection changes; a
                // stale sel would make a tap toggle the wrong way.
                val click = remember(peopleState, sel, p) {
                    {
                        // A selected person is removed by id, otherwise p is appended: with [A]
                        // chosen, tapping B gives [A, B], then tapping A gives [B].
                        peopleState.value = if (sel) {
                            peopleState.value.filterNot { it["id"] == p["id"] }
                        } else {
                            peopleState.value + p
                        }
                    }
                }
                Row(
                    Modifier
                        .fillMaxWidth()
                        .clickable(onClick = click)
                        .padding(vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // With onClick null the button only shows state, and the row's clickable
                    // handles taps.
                    RadioButton(selected = sel, onClick = null)
                    Spacer(Modifier.width(8.dp))
                    // A null displayName leaves the text starting with " @" and the username.
                    Text(
                        text = "${p["displayName"].str() ?: ""} @${p["username"].str()}",
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
    }
}
