/*
 * Renders the map title and a single ellipsised line that sums up the user's own sharing state.
 * That state comes from a State that may be null while it loads.
 */
package com.dranevia.social.ui.u3social.map

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

internal class MapHeader(
    private val meDelegate: State<MapMe?>,
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            Text("Tide Map", style = MaterialTheme.typography.titleMedium)
            val me = meDelegate.value
            // The branches are checked in order, so a user who isn't sharing sees only that, even
            // when submerged. For the "list" audience the count comes from allow: one entry gives
            // "Sharing with 1 chosen friend", three give "Sharing with 3 chosen friends".
            val base =
                when {
                    me == null -> "Loading…"
                    !me.sharing -> "You're not sharing your location"
                    me.submerged -> "Submerged " + submergedLabel(me.ghostUntil)
                    me.audience == "list" -> "Sharing with " + me.allow.size + " chosen friend" + if (me.allow.size == 1) "" else "s"
                    else -> "Sharing with all mutual friends"
                }
            // The suffix appears only when there is a status, giving e.g. "Sharing with all mutual
            // friends · Surfing". A null me yields no suffix.
            val statusSuffix = me?.status?.let { " · " + it.label } ?: ""
            Text(
                base + statusSuffix,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
