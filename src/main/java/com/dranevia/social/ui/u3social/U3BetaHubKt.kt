/*
 * Builds the beta hub's scrollable body as one lazy list whose items are picked from caller state:
 * a hero header, an owner-only admin banner, then either an empty block or the search box,
 * category chips, a no-match note, one card per shown feature and a footer. The caller owns every
 * state holder, and cards write back only the open card id and per-feature pulse data.
 */
package com.dranevia.social.ui.u3social

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Content of the beta hub's scaffold body.
 */
@Composable
internal fun BetaHubScreenBody(
    pad: PaddingValues,
    features: List<HubFeature>,
    reduce: Boolean,
    isOwner: Boolean,
    cats: List<Pair<String, String>>,
    shown: List<HubFeature>,
    loading: MutableState<Boolean>,
    query: MutableState<String>,
    cat: MutableState<String?>,
    pulse: SnapshotStateMap<String, Map<String, Any>>,
    open: MutableState<String?>,
) {
// Every item has a stable key, so Compose keeps each row's state when rows come and go, for
// example when the admin banner toggles or the filter changes.
LazyColumn(modifier = Modifier
    .padding(pad)
    .fillMaxSize(), state = rememberLazyListState(), contentPadding = PaddingValues(bottom = 32.dp)) {
    item(key = "hero") {
        BetaHubHero(features = features, reduce = reduce)
    }
    if (isOwner) {
        item(key = "admin") {
            BetaHubAdminBanner()
        }
    }
    // With no features at all, search, chips, cards and footer are all skipped, and only the
    // loading state is passed on.
    if (features.isEmpty()) {
        item(key = "empty") {
            BetaHubEmpty(reduce = reduce, loading = loading)
        }
    } else {
        item(key = "search") {
            QuerySearchItem(query)(this)
        }
        // The chip row appears only with three or more categories, so a list of two or fewer
        // entries is left out.
        if (cats.size > 2) {
            item(key = "cats") {
                LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    items(cats.size, key = {
                        cats[it].first
                    }) { i ->
                        CategoryItemContent(cats, features, cat)(this, i)
                    }
                }
            }
        }
        // shown arrives already filtered; when it is empty while features exist, a note quoting
        // the query stands in for the cards.
        if (shown.isEmpty()) {
            item(key = "none") {
                BetaHubNoMatch(query = query)
            }
        }
        // At most one card is open at a time: tapping the open card sets open to null, and tapping
        // another moves it, e.g. open "a", tap "b" gives "b".
        items(shown, key = {
            it.id
        }) { f ->
            FeatureCard(
                feature = f,
                open = open.value == f.id,
                pulse = pulse[f.id],
                reduce = reduce,
                onToggle = {
                    open.value = if (open.value == f.id) null else f.id
                },
                onPulse = {
                    pulse[f.id] = it
                }
            )
        }
        item(key = "foot") {
            BetaHubFooter()
        }
    }
}
}

@Composable
private fun BetaHubNoMatch(query: MutableState<String>) = Text(
    text = "No betas match “${(query).value}”.",
    modifier = Modifier.padding(24.dp),
    color = MaterialTheme.colorScheme.onSurfaceVariant)
