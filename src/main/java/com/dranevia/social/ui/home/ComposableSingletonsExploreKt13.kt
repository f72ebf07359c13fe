/*
 * Draws a tappable search prompt as a lazy-list item: a clickable Box wrapping a rounded Row that
 * holds an icon, a spacer and hint text. Colors come from the current MaterialTheme, so the prompt
 * follows theme changes, and the item keeps no state of its own.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.e
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.s
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import m4.s_2

/**
 * Search bar placeholder; tapping it opens the search screen.
 */
internal object ComposableSingletonsExploreKt13 {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Box(
            modifier = Modifier.clickable {
                // Every tap creates a new Screen.Search instance and hands it to Nav.push.
                Nav.push(Screen.Search())
            },
            contentAlignment = Alignment.s
        ) {
            // Modifier order matters here: the first padding acts as an outer margin, clip and
            // then background fill the circle-shaped pill, and the last padding(16.dp) insets the
            // contents inside the pill. Reordering these calls would move the color under the
            // margin or push the contents against the edge.
            Row(
                modifier = Modifier
                    .e(1f)
                    .padding(horizontal = 16.dp, vertical = 4.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.G)
                    .padding(16.dp),
                horizontalArrangement = Arrangement.a,
                verticalAlignment = Alignment.m0
            ) {
                // The icon tint and the text color both read colorScheme.s, so the two always
                // match.
                Icon(
                    imageVector = s_2.n(),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.s
                )
                Spacer(
                    modifier = Modifier.s(12.dp)
                )
                Text(
                    text = "Search people, #tags, Pools",
                    color = MaterialTheme.colorScheme.s
                )
            }
        }
    }
}
