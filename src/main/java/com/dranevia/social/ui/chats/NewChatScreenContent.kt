/*
 * Draws the new-chat body entirely from state handed in through the constructor, so the caller
 * owns every value and this class only reads and writes it while composing. Typing in the search
 * field writes query, and the list below then shows either results or following depending on
 * whether that query is blank. Tapping rows and chips edits picked in multi mode; in single mode a
 * row tap opens the DM with that person through the passed scope, context and busy state. When
 * sharing is true, the mode toggle and the group name field are left out, and only search and the
 * people list remain.
 */
package com.dranevia.social.ui.chats

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranevia.social.data.UserProfile
import kotlinx.coroutines.CoroutineScope

/**
 * Body of the new-chat screen: the Chat/Group toggle, the group name field
 * (group mode only), the search field, the row of picked people (multi-select)
 * and the list of people, which shows search results while a query is typed
 * and the people the user follows otherwise.
 */
internal class NewChatScreenContent(
    private val sharing: Boolean,
    private val groupName: MutableState<String>,
    private val query: MutableState<String>,
    private val multi: Boolean,
    private val picked: MutableList<UserProfile>,
    private val scope: CoroutineScope,
    private val ctx: Context,
    private val group: MutableState<Boolean>,
    private val results: State<List<UserProfile>>,
    private val following: State<List<UserProfile>?>,
    private val busy: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        androidx.compose.foundation.layout.Column(modifier = androidx.compose.ui.Modifier.fillMaxSize().padding(padding)) {
            // In sharing mode the Chat/Group choice is never offered, so whatever group.value the
            // caller holds stays untouched here.
            if (!sharing) {
                // Chat vs Group toggle
                androidx.compose.foundation.layout.Row(
                    modifier = androidx.compose.ui.Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Switching back to Chat also empties picked, so people chosen while in group
                    // mode don't carry over; picking Group keeps the current selection.
                    com.dranevia.social.ui.common.Chip(
                        text = "Chat",
                        active = !group.value,
                        onClick = {
                            group.value = false
                            picked.clear()
                        },
                        icon = androidx.compose.material.icons.Icons.Default.Person
                    )
                    com.dranevia.social.ui.common.Chip(
                        text = "Group",
                        active = group.value,
                        onClick = { group.value = true },
                        icon = androidx.compose.material.icons.Icons.Default.Group
                    )
                }
            }

            // Group name field (group mode only)
            if (group.value && !sharing) {
                // Shown only when group mode is on and sharing is off, the same condition that
                // shows the toggle.
                androidx.compose.material3.OutlinedTextField(
                    value = groupName.value,
                    onValueChange = { groupName.value = it.take(60) },
                    modifier = androidx.compose.ui.Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                    label = { Text("Group name") },
                    singleLine = true,
                    shape = RoundedCornerShape(16.dp)
                )
            }

            // Search bar
            androidx.compose.material3.TextField(
                value = query.value,
                onValueChange = { query.value = it },
                modifier = androidx.compose.ui.Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
                placeholder = { Text("Search people") },
                leadingIcon = { androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Default.Search, contentDescription = null) },
                singleLine = true,
                shape = CircleShape,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = MaterialTheme.colorScheme.surfaceContainerHighest,
                    unfocusedContainerColor = MaterialTheme.colorScheme.surfaceContainerHighest,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                )
            )

            // Multi-select: chips of who's been picked
            if (multi && picked.isNotEmpty()) {
                // The chip row appears only in multi mode with at least one person picked, so it
                // collapses once the last chip is removed.
                androidx.compose.foundation.lazy.LazyRow(
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Keys are uids, so picked must not hold two profiles with the same uid,
                    // because Compose requires lazy-list keys to be unique.
                    items(items = picked, key = { it.uid }) { person ->
                        androidx.compose.foundation.layout.Row(
                            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                        ) {
                            com.dranevia.social.ui.common.Avatar(name = person.effectiveDisplayName, imageUrl = person.photoUrl, size = 28.dp)
                            Spacer(modifier = androidx.compose.ui.Modifier.width(4.dp))
                            Text(
                                person.effectiveDisplayName,
                                fontSize = 12.sp
                            )
                            // Removing here edits the same list the rows below read, so the
                            // matching PersonRow loses its selected look as well.
                            androidx.compose.material3.IconButton(
                                onClick = { picked.remove(person) },
                                modifier = androidx.compose.ui.Modifier.size(18.dp)
                            ) {
                                androidx.compose.material3.Icon(
                                    androidx.compose.material.icons.Icons.Default.Close,
                                    contentDescription = "Remove",
                                    modifier = androidx.compose.ui.Modifier.size(12.dp)
                                )
                            }
                        }
                    }
                }
            }

            // A query of only spaces counts as blank, so it shows the followed people rather than
            // search results, and a null following list falls back to an empty one.
            val peopleList: List<UserProfile> = if (query.value.isNotBlank()) results.value else (following.value ?: emptyList())
            if (query.value.isBlank()) {
                val list = following.value
                // A null following value is treated as still loading; once any list arrives, even
                // an empty one, the label reads "People you follow".
                com.dranevia.social.ui.common.SectionLabel(label = if (list == null) "Loading…" else "People you follow")
            }
            if (query.value.isBlank()) {
                val list = following.value
                // The empty state needs a loaded list with zero entries; null shows only the
                // loading label, and a non-blank query skips this block entirely.
                if (list != null && list.isEmpty()) {
                    com.dranevia.social.ui.common.EmptyState("Search for someone", "Follow people to see them here.")
                }
            }

            // The list is built from peopleList in every mode; the 24dp bottom padding keeps the
            // last row clear of the screen edge.
            androidx.compose.foundation.lazy.LazyColumn(contentPadding = PaddingValues(bottom = 24.dp)) {
                // Keyed by uid like the chip row, so results or following must not repeat a uid.
                items(items = peopleList, key = { it.uid }) { p ->
                    com.dranevia.social.ui.common.PersonRow(
                        profile = p,
                        selected = multi && picked.contains(p),
                        onClick = {
                            if (multi) {
                                // Tapping a row toggles it in picked by equality. When multi is
                                // false the tap opens the DM with that person at once, and rows
                                // never show as selected.
                                if (picked.contains(p)) picked.remove(p) else picked.add(p)
                            } else newChatScreenOpen(scope, busy, ctx, p)
                        }
                    )
                }
            }
        }
    }
}
