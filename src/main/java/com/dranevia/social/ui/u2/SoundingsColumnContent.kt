/*
 * Shows the soundings that Api.items pulls from o in one full-size lazy list. When featureDelegate
 * holds a feature id, a detail row for that feature's catalog entry comes first. An empty-state
 * row follows when there are no soundings. Then there is one row per sounding, keyed by its id.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.dranevia.social.data.Api
import com.dranevia.social.data.str
import com.dranevia.social.ui.engage.DevLoaded
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

@Composable
internal fun SoundingsColumnContent(
    o: JsonObject,
    catalog: DevLoaded<List<Map<String, Any?>>>,
    log: DevLoaded<List<Map<String, Any?>>>,
    names: Map<String, String>,
    scope: CoroutineScope,
    l: DevLoaded<JsonObject>,
    ctx: Context,
    featureDelegate: MutableState<String?>,
) {
    val list = Api.items(o)
    LazyColumn(Modifier.fillMaxSize()) {
        if (featureDelegate.value != null) {
            // Catalog entry of the selected feature, if it is loaded
            val sounding = catalog.value?.firstOrNull { it["id"] == featureDelegate.value }
            // sounding is null when the catalog has not loaded or has no matching id, but the
            // detail row is still shown.
            item { SoundingSectionItem(sounding, log, featureDelegate)(this) }
        }
        // This check does not depend on the selection, so a selected feature with no soundings
        // shows both the detail row and the empty row.
        if (list.isEmpty()) {
            item { SoundingEmptyItem(featureDelegate)(this) }
        }
        // Rows are keyed by their id, falling back to an empty string
        items(list.size, key = { str(list[it]["id"]) ?: "" }) {
            SoundingsItemContent(list, names, scope, l, ctx, featureDelegate)(this, it)
        }
    }
}
