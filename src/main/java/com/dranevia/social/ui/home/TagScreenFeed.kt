/*
 * Lays out a tag's post feed by giving PostFeed a header slot and an empty slot, with the
 * FeedState supplying the posts. The header shows the tag, its counts and one chip per Sort entry.
 * Tapping a chip writes that sort into sortState, which the caller owns and may react to. The
 * empty slot offers to open the composer prefilled with the tag.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Sort
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.Chip
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.PillButton

@Composable
internal fun TagScreenFeed(
    state: FeedState,
    tag: String,
    sortState: MutableState<Sort>,
    pad: PaddingValues,
) {
    // The caller's padding is applied to the whole feed, header included.
    PostFeed(
        state = state,
        modifier = Modifier.padding(pad),
        header = {
            // Tag title, its counts and the sort chips above the posts
            item {
                Column(Modifier.padding(horizontal = 4.dp, vertical = 8.dp)) {
                    Text("#$tag", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
                    TagCounts(tag)
                    Spacer(Modifier.height(12.dp))
                    // Horizontal scrolling keeps every chip reachable when the row is wider than
                    // the screen.
                    Row(
                        Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Every Sort entry gets a chip in declaration order, so a new entry shows
                        // up here without changes; only the chip equal to sortState.value is drawn
                        // as selected.
                        for (sort in Sort.entries) {
                            Chip(sort.label, sort == sortState.value, { sortState.value = sort })
                        }
                    }
                }
            }
        },
        empty = {
            EmptyState("No posts with #$tag yet", "Be the first to use it.") {
                // Prefills the composer with the tag and a trailing space, so the tag kotlin gives
                // "#kotlin " and the user can type right after it.
                PillButton("Write a post", { Nav.push(Screen.Composer(text = "#$tag ")) })
            }
        },
    )
}
