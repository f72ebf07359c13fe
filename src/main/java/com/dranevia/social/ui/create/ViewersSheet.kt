/*
 * Lists who viewed a story, showing each viewer's avatar, name and, when they reacted, the emoji.
 * Each pair holds a viewer's Snap and a nullable reaction, and rows appear in the given order. As
 * a ColumnScope extension it must be called inside a Column, where it stacks a title, an
 * empty-state line, the list and bottom spacing.
 */
package com.dranevia.social.ui.create

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dranevia.social.data.Snap
import com.dranevia.social.ui.common.Avatar
import com.dranevia.social.ui.common.NameLine

/** Who's seen your story (people, not a count). */
@Composable
internal fun ColumnScope.ViewersSheet(viewers: List<Pair<Snap, String?>>) {
    Text("Viewers", modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
        style = MaterialTheme.typography.titleLarge)
    // The LazyColumn below is still composed when the list is empty; it just renders no rows.
    if (viewers.isEmpty()) {
        Text("No views yet.", modifier = Modifier.padding(20.dp), color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
    LazyColumn(modifier = Modifier.fillMaxWidth().navigationBarsPadding()) {
        // Items carry no key, so rows are tracked by position.
        items(viewers) { (u, reaction) ->
            Row(verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp)) {
                Avatar(u.avatar, u.name, 40.dp)
                Spacer(Modifier.width(12.dp))
                // This weight comes from the Row's scope, so the name fills the space between the
                // avatar and any reaction.
                NameLine(u, Modifier.weight(1f))
                if (reaction != null) {
                    Text(reaction, fontSize = 22.sp)
                }
            }
        }
    }
    Spacer(Modifier.height(16.dp))
    Box(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(0)))
}
