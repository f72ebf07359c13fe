/*
 * Lays out a library screen body chosen by kind: history gets a pause-history switch, saved gets a
 * horizontally scrolling row of collection chips, and every kind then shows the posts. State is
 * hoisted to the caller: the switch writes through SettingsStore.update, while chips only write
 * collectionState. postsState is shown as given, so no filtering by collection happens here.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Post
import com.dranevia.social.data.RippleSettings
import com.dranevia.social.data.SettingsStore
import com.dranevia.social.ui.common.Chip
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.SwitchRow

@Composable
internal fun LibraryScreenContent(
    pad: PaddingValues,
    kind: String,
    settingsState: State<RippleSettings>,
    collectionsState: State<List<String>>,
    collectionState: MutableState<String?>,
    postsState: State<List<Post>?>
) {
    Column(
        Modifier.fillMaxSize().padding(pad),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (kind == "history") {
            val settings = settingsState.value
            // The switch keeps no local copy, so a toggle shows only after settingsState itself
            // changes.
            val paused = settings.privacy.historyPaused
            SwitchRow(
                title = "Pause watch history",
                checked = paused,
                onChange = { setHistoryPaused(it) },
                subtitle = "Synced to your account. While paused, nothing new is added."
            )
        }
        if (kind == "saved") {
            val collections = collectionsState.value
            // With no collections the whole row is skipped, including the All chip.
            if (collections.isNotEmpty()) {
                Row(
                    Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // null stands for All; a value that matches no name in collections leaves
                    // every chip unselected.
                    val allSelected = collectionState.value == null
                    Chip(
                        label = "All",
                        selected = allSelected,
                        onClick = { clearCollectionSelection(collectionState) },
                    )
                    // Selection is by string equality, so duplicate names in collections would
                    // show as selected together.
                    for (c in collections) {
                        val isChipSelected = collectionState.value == c
                        Chip(
                            label = c,
                            selected = isChipSelected,
                            onClick = { selectCollection(collectionState, c) },
                        )
                    }
                }
            }
        }
        val posts = postsState.value
        // null means still loading and an empty list means nothing to show; the null branch must
        // come first so posts is smart-cast to non-null for isEmpty.
        when {
            posts == null -> Text("Loading…", Modifier.padding(24.dp), color = MaterialTheme.colorScheme.onSurfaceVariant)
            posts.isEmpty() -> {
                val title = "Nothing here yet"
                // Any other kind, including saved, falls to the bookmark hint.
                val message = when (kind) {
                    "history" -> "Shorts and posts you watch show up here."
                    "liked" -> "Posts and shorts you like show up here, on every device."
                    "disliked" -> "Things you dislike show up here."
                    else -> "Tap the bookmark on any post to save it."
                }
                EmptyState(title = title, message = message)
            }
            else -> PostGridOrList(posts)
        }
    }
}

private fun setHistoryPaused(value: Boolean) {
    // Only privacy.historyPaused is replaced; the rest of the settings passed in by update is
    // copied through.
    SettingsStore.update { withHistoryPaused(value, it) }
}

private fun withHistoryPaused(value: Boolean, s: RippleSettings): RippleSettings {
    // Nested copy, since privacy is itself a value; e.g. value true on settings with historyPaused
    // false yields equal settings except historyPaused true.
    return s.copy(privacy = s.privacy.copy(historyPaused = value))
}

private fun selectCollection(collection: MutableState<String?>, next: String) {
    // Tapping the already selected chip keeps it; only the All chip returns to null.
    collection.value = next
}

private fun clearCollectionSelection(collection: MutableState<String?>) {
    collection.value = null
}
