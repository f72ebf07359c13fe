/*
 * Builds one log card from an entry's extra map. The title joins the action and the target, and
 * the subtitle joins the actor's display name, the relative time and an optional reason. Display
 * names are read from namesState.value during composition, so the card recomposes once that map
 * gains the actor's uid.
 */
package com.dranevia.social.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.ProfileData
import com.dranevia.social.ui.common.Fmt

/** One row of the moderation log: action and target, then who did it, when and why. */
@Composable
internal fun LazyItemScope.LogTabItemsDefault4(items: List<Any>, namesState: MutableState<Map<String, String>>, index: Int) {
        // The cast throws if the item isn't a ProfileData.Entry, so callers must pass only
        // entries.
        val entry = items[index] as ProfileData.Entry
    Column(
    Modifier
    .fillMaxWidth()
    .clip(RoundedCornerShape(16.dp))
    .background(MaterialTheme.colorScheme.surface)
    .padding(12.dp)
    ) {
    // A missing or non-string action shows as "action", and underscores become spaces, so
    // "ban_user" reads "ban user".
    val act = (entry.extra["action"] as? String ?: "action").replace('_', ' ')
    // A missing target leaves an empty string, so the title ends with "action · ".
    val target = entry.extra["target"]?.toString() ?: ""
    Text("$act · $target",
    style = MaterialTheme.typography.titleSmall)
    val names = namesState.value
    val by = entry.extra["by"] as? String
    val reason = entry.extra["reason"] as? String
    val sub = buildString {
    // An ellipsis shows when "by" is absent or its uid has no entry yet in the names map.
    append("by @").append(by?.let { names[it] } ?: "…")
    append(" · ").append(Fmt.ago(entry.at))
    if (reason != null) append(" · ").append(reason)
    }
    Text(sub,
    style = MaterialTheme.typography.labelSmall,
    color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
