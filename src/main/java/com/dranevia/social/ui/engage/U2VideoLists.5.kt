/*
 * Builds two Compose pieces: a search screen with chip filters and a row describing one scheduled
 * launch. FilterSearchScreen keeps the query and four chip choices in remembered state, and any
 * change restarts an effect that waits, calls VideoApi.search and stores the results. While that
 * call runs, the result list is null, so the body shows a spinner instead of titles. LaunchRow
 * draws one LaunchInfo: a poster with a badge worked out from the passed-in time, a title, and a
 * meta line, followed by any trailing content.
 */
package com.dranevia.social.ui.engage

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.MediaUrls
import com.dranevia.social.data.Post
import com.dranevia.social.ui.common.RemoteImage
import com.dranevia.social.ui.common.glass
import kotlinx.coroutines.delay
import java.text.DateFormat

/** Search screen with date, length, type and sort filters; starts from the query [q0]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilterSearchScreen(q0: String) {
    var q by remember { mutableStateOf(q0) }
    // Each option pairs the value sent to VideoApi.search (first) with the chip label shown to the
    // user (second).
    val dates = listOf(
        "" to "Any time", "hour" to "Last hour", "today" to "Today",
        "week" to "This week", "month" to "This month", "year" to "This year",
    )
    val lengths = listOf("" to "Any length", "under1" to "Under 1 min", "1to3" to "1\u20133 min")
    val types = listOf(
        "all" to "All", "videos" to "Videos", "deep" to "Deep Dives", "shorts" to "Shorts",
        "posts" to "Posts", "images" to "Photos", "pools" to "Pools",
    )
    val sorts = listOf("relevance" to "Best match", "new" to "Newest", "views" to "Most viewed", "top" to "Top rated")
    // Selections hold whole pairs, so a chip is marked selected by pair equality; every filter
    // starts on the first option of its list.
    var date by remember { mutableStateOf(dates.first()) }
    var length by remember { mutableStateOf(lengths.first()) }
    var type by remember { mutableStateOf(types.first()) }
    var sort by remember { mutableStateOf(sorts.first()) }
    // null while a search is running
    var items by remember { mutableStateOf<List<Post>?>(emptyList()) }

    // Debounced search: restarts whenever the query or a filter changes
    LaunchedEffect(q, date, length, type, sort) {
        // Queries shorter than two characters after trimming clear the results without calling the
        // API or showing the spinner; for example " a " trims to "a", length 1, so the list is
        // emptied.
        if (q.trim().length < 2) {
            items = emptyList()
            return@LaunchedEffect
        }
        // A key change cancels this coroutine, so typing again within 350 ms ends it during the
        // delay and no request is sent for the earlier text.
        delay(350)
        // Setting null before the request makes the body show the progress indicator until the
        // call finishes.
        items = null
        // Any failure from the search becomes an empty list, so an error looks the same as no
        // matches.
        items = runCatching {
            VideoApi.search(q.trim(), date.first, length.first, type.first, sort.first)
        }.getOrDefault(emptyList())
    }

    Scaffold(
        topBar = { TopAppBar(title = { Text("Search") }) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { pad ->
        Column(Modifier.padding(pad).fillMaxSize()) {
            OutlinedTextField(
                value = q,
                onValueChange = { q = it },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                singleLine = true,
            )
            // Each chip row scrolls sideways with its own scroll state, so scrolling one row
            // leaves the others where they are.
            Row(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
                types.forEach { option ->
                    FilterChip(selected = type == option, onClick = { type = option }, label = { Text(option.second) })
                }
            }
            Row(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
                dates.forEach { option ->
                    FilterChip(selected = date == option, onClick = { date = option }, label = { Text(option.second) })
                }
            }
            Row(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
                lengths.forEach { option ->
                    FilterChip(selected = length == option, onClick = { length = option }, label = { Text(option.second) })
                }
            }
            Row(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
                sorts.forEach { option ->
                    FilterChip(selected = sort == option, onClick = { sort = option }, label = { Text(option.second) })
                }
            }
            // The state is copied into a local value so the null check can smart-cast it for the
            // list below.
            val results = items
            if (results == null) {
                CircularProgressIndicator(Modifier.padding(16.dp))
            } else {
                Column(Modifier.verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
                    // Only post titles are listed, each cut to two lines with an ellipsis.
                    results.forEach { post ->
                        Text(post.title, Modifier.padding(vertical = 6.dp), maxLines = 2, overflow = TextOverflow.Ellipsis)
                    }
                }
            }
        }
    }
}

/** One scheduled launch: poster with a state badge, title and meta line, then [trailing]. */
@Composable
private fun LaunchRow(
    info: LaunchInfo,
    now: Long,
    onClick: () -> Unit,
    trailing: @Composable () -> Unit = {},
) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            Modifier.width(120.dp).aspectRatio(16f / 9f).clip(RoundedCornerShape(12.dp))
                .background(MaterialTheme.colorScheme.primaryContainer),
        ) {
            val posterKey = info.posterKey
            if (posterKey != null) {
                // When posterB is null, "pub" is passed to MediaUrls.url instead.
                RemoteImage(MediaUrls.url(posterKey, info.posterB ?: "pub"), Modifier.fillMaxSize())
            }
            // Scheduled launches show the time left, others their capitalised state
            val badge = if (info.state == "scheduled") {
                // The argument is the gap between the launch time and now, in the units of
                // info.at; for example, at = 10_000 and now = 4_000 pass 6_000, and a launch time
                // already passed gives a negative value.
                countdown(info.at - now)
            } else {
                // Only the first character is uppercased, so "live" becomes "Live"; an empty state
                // gives an empty badge.
                info.state.replaceFirstChar { it.uppercase() }
            }
            Text(
                badge,
                Modifier.glass(RoundedCornerShape(8.dp)).padding(horizontal = 8.dp, vertical = 2.dp),
                color = Color.White,
                style = MaterialTheme.typography.labelLarge,
            )
        }
        Spacer(Modifier.width(12.dp))
        // Weight 1 makes the text column take the width left after the poster and spacer, which
        // keeps trailing at the row's end.
        Column(Modifier.weight(1f)) {
            val title = info.title
            Text(
                if (title.isBlank()) "Untitled" else title,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.titleSmall,
            )
            val kind = if (info.premiere) "Premiere" else "Scheduled"
            // Formatting a Long treats it as epoch milliseconds; the result shows a medium date
            // and a short time in the default locale.
            val whenText = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(info.at)
            // With no author, the username part is left out and the line ends after the date.
            val by = info.author?.let { " \u00b7 @${it.username}" } ?: ""
            Text(
                "$kind \u00b7 $whenText$by",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // Trailing defaults to an empty composable, so rows without it end at the text column.
        trailing()
    }
}
