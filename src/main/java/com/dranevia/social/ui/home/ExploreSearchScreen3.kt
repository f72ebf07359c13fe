/*
 * Renders the explore search screen: a search field bound to qState, then either recent searches
 * or tabbed results. All state lives in MutableState holders passed in by the caller. Reading them
 * during invoke makes Compose recompose when they change. Typing writes qState, and submitting
 * hands the trimmed text to addRecent. Tapping a recent entry copies it back into qState.
 * resultsState is only read here, with null shown as a skeleton, and tabState picks which result
 * list the LazyColumn shows.
 */
package com.dranevia.social.ui.home

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Feeds
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.PostCard
import com.dranevia.social.ui.common.SectionLabel
import com.dranevia.social.ui.common.SkeletonPost

/**
 * qState is the live text, while query is fixed at construction and does not follow typing.
 */
internal class ExploreSearchScreen3(private val qState: MutableState<String>, private val ctx: Context, private val query: String, private val tabState: MutableState<Int>, private val resultsState: MutableState<Feeds.SearchResults?>, private val recentsState: MutableState<List<String>>) {

    @Composable
    operator fun invoke(pad: PaddingValues) {
        // This class never writes resultsState, so a new value arrives only from outside and
        // triggers recomposition.
        val results: Feeds.SearchResults? = resultsState.value
        Column(Modifier.fillMaxSize().padding(pad)) {
            SearchField(qState.value, {
                qState.value = it
            }, {
                // Whitespace-only text is not submitted, and surrounding spaces are trimmed first,
                // so "  cats " is passed to addRecent as "cats".
                if (qState.value.isNotBlank()) {
                    addRecent(ctx, qState.value.trim())
                }
            }, query.isBlank())
            // isBlank treats whitespace-only text as empty, so "   " still shows recents rather
            // than tabs.
            if (qState.value.isBlank()) {
                val recentList: List<String> = recentsState.value
                if (recentList.isNotEmpty()) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        SectionLabel("Recent", Modifier.weight(1f))
                        TextButton({
                            // Mode 0 is MODE_PRIVATE. clear removes every key in the "search"
                            // preferences file, and apply writes asynchronously, so recentsState
                            // is emptied by hand to hide the list at once.
                            ctx.getSharedPreferences("search", 0).edit().clear().apply()
                            recentsState.value = emptyList()
                        }) {
                            Text("Clear")
                        }
                    }
                    for (r in recentList) {
                        // Tapping an entry only fills qState; a non-blank entry then switches the
                        // screen to the tabbed results branch.
                        Row(Modifier.fillMaxWidth().clickable { qState.value = r }.padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                            Icon(Icons.Default.Search, null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
                            Spacer(Modifier.width(12.dp))
                            Text(r)
                        }
                    }
                } else {
                    EmptyState("Search Ripple", "Find people by @username, topics by #hashtag, and Pools by name.")
                }
            } else {
                val tab: Int = tabState.value
                TabRow(tab, containerColor = MaterialTheme.colorScheme.background) {
                    // The order here must match the when below: 0 People, 1 Tags, 2 Pools, and any
                    // other index Posts.
                    listOf("People", "Tags", "Pools", "Posts").forEachIndexed { index, label ->
                        Tab(tabState.value == index, { tabState.value = index }, text = { Text(label) })
                    }
                }
                // Null means results are not available yet; an empty result set is non-null and
                // gets per-tab messages instead.
                if (results == null) {
                    SkeletonPost()
                } else {
                    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(top = 8.dp, bottom = 48.dp)) {
                        when (tabState.value) {
                            0 -> {
                                // With an empty list, items() adds nothing, so only the message
                                // shows.
                                if (results.users.isEmpty()) {
                                    item { Text("No people found") }
                                }
                                // Keys must be unique within the list; LazyColumn throws on
                                // duplicate uid values.
                                items(results.users, key = { it.uid }) { user ->
                                    UserRow(user)
                                }
                            }
                            1 -> {
                                if (results.tags.isEmpty()) {
                                    item { Text("No tags found") }
                                }
                                // Tags carry no key, so rows are identified by position.
                                items(results.tags) { tag ->
                                    Text("#$tag", Modifier.fillMaxWidth().clickable { Nav.push(Screen.Tag(tag)) }.padding(16.dp, 12.dp))
                                }
                            }
                            2 -> {
                                if (results.pools.isEmpty()) {
                                    item { Text("No Pools found") }
                                }
                                items(results.pools, key = { it.id }) { pool ->
                                    PoolRow(pool)
                                }
                            }
                            else -> {
                                // The header uses the live qState text, not the constructor's
                                // query.
                                item { Text("Posts for ${qState.value}") }
                                // The video filters chip opens the filter search with this query.
                                item { SearchFiltersItem(qState)(this) }
                                if (results.posts.isEmpty()) {
                                    item { Text("No posts found") }
                                }
                                items(results.posts, key = { it.id }) { post ->
                                    PostCard(post)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
