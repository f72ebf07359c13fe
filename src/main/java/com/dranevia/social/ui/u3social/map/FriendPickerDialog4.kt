/*
 * Renders a searchable, multi-select list of profiles whose checked uids are kept in a shared set.
 * The caller owns all three states: the text field writes query, the list reads all to choose
 * between a loading line, an empty notice or the rows, and each row toggles its uid in picked.
 * Because picked holds uids rather than profiles, a selection survives filtering and stays set
 * while the query hides its row.
 */
package com.dranevia.social.ui.u3social.map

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.common.Avatar

/**
 * Keeps no state of its own, so the caller must hold these states across recompositions for typing
 * and selections to persist.
 */
@Composable
fun FriendPickerDialog4(
    query: MutableState<String>,
    all: MutableState<List<UserProfile>?>,
    picked: MutableState<Set<String>>,
) {
    Column {
                TextField(
                    value = query.value, onValueChange = { query.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text("Search") },
                    singleLine = true,
                    shape = RoundedCornerShape(16)
                )
                Spacer(Modifier.height(8.dp))
                val list = all.value
                // A null list means the profiles have not arrived yet, while an empty list means
                // there is no one to pick.
                if (list == null) Text("Loading…")
                else if (list.isEmpty()) {
                    Text(
                        "No mutual friends yet — people you follow who follow you back show up here.",
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                else {
                    // The height cap keeps the list at most 360dp tall and lets it scroll past
                    // that, so a long friend list cannot push the rest of the dialog off screen.
                    LazyColumn(modifier = Modifier.heightIn(max = 360.dp)) {
                        // Matches on username or display name; a blank query shows everyone
                        val filtered = list.filter {
                            // Both checks ignore case, so the query "ann" keeps a profile whose
                            // username is "Annie".
                            query.value.isBlank() ||
                                it.username.contains(query.value, true) ||
                                it.displayName.contains(query.value, true)
                        }
                        // Rows are keyed by uid, so each uid must appear only once in the filtered
                        // list for LazyColumn to accept the keys.
                        items(filtered, key = { it.uid }) { p ->
                            val checked = p.uid in picked.value
                            Row(
                                modifier = Modifier.fillMaxWidth()
        .clickable {
                                        // The set is replaced rather than changed in place, and
                                        // assigning the new set is what triggers recomposition;
                                        // with picked {a}, tapping b gives {a, b} and tapping a
                                        // again gives {b}.
                                        picked.value = if (checked) picked.value - p.uid else picked.value + p.uid
                                    }
                                    .padding(vertical = 6.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Avatar(
                                    photoUrl = p.avatar,
                                    fallback = p.displayName.ifBlank { p.username },
                                    sizeDp = 36
                                )
                                Spacer(Modifier.width(10.dp))
                                Column(modifier = Modifier.weight(1f)) {
                                    Text(
                                        p.displayName.ifBlank { p.username },
                                        maxLines = 1,
                                        overflow = TextOverflow.Ellipsis
                                    )
                                    Text(
                                        "@" + p.username,
                                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                                        style = MaterialTheme.typography.bodySmall
                                    )
                                }
                                // The checkbox runs the same toggle as the row, so tapping either
                                // one flips the uid exactly once.
                                Checkbox(checked = checked, onCheckedChange = {
                                            picked.value = if (checked) picked.value - p.uid else picked.value + p.uid
                                        })
                            }
                        }
                    }
                }
    }
}
