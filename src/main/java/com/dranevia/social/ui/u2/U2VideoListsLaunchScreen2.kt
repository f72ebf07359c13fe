/*
 * Returns the launch screen body as a composable lambda that applies the given padding to a lazy
 * column. The column shows a header and the up-next queue, then a header and the user's lists. The
 * queue is the first element of the `up` pair and the lists come from `mine`, where null means not
 * loaded yet. Every row reads the shared `now` state, and playlist rows also get the scope,
 * context and `reload` state.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/** Body of the launch screen: the "up next" queue followed by the user's own lists. */
internal fun launchScreenContent(
    now: MutableLongState,
    scope: CoroutineScope,
    ctx: Context,
    up: MutableState<Pair<List<LaunchInfo>, *>?>,
    mine: MutableState<List<LaunchInfo>?>,
    reload: MutableIntState,
): @Composable (PaddingValues) -> Unit = { pad ->
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(pad),
        contentPadding = PaddingValues(bottom = 48.dp),
    ) {
        item { NPlaylistSection("Up Next") }
        // A null list means the queue is still loading.
        val upList = up.value?.first
        if (upList == null) {
            item { LaunchLoading() }
        } else if (upList.isNotEmpty()) {
            // Keys get a "u" prefix, and lists get "m", so an id present in both sections still
            // yields distinct keys, which LazyColumn requires.
            items(upList, key = { "u" + it.id }) { info -> LaunchRow(info, now) }
        } else {
            item { NEmptyState("Your queue is empty.") }
        }

        item { u2VideoListsSection("Your Playlists") }
        val mineList = mine.value
        // Unlike the queue, a null `mine` adds no loading row, only the header.
        if (mineList != null && mineList.isEmpty()) {
            item { NEmptyState("No playlists yet. Tap + to create one.") }
        }
        if (mineList != null) {
            items(mineList, key = { "m" + it.id }) { info -> PlaylistRow(info, now, scope, ctx, reload) }
        }
    }
}
