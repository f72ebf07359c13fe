/*
 * Shows the reaction list as six fixed round slots and reports which one the user tapped through
 * the shared editing state. The caller owns editing and reads its intValue to know which slot to
 * change. This code only writes to it.
 */
package com.dranevia.social.ui.u3.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// The six current reaction slots; tapping one selects it for editing.
@Composable
internal fun ReactionPreview(cur: List<String>, onEdit: (Int) -> Unit) {
    Column(Modifier.padding(12.dp)) {
        Text(
            "Tap one to change it",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium,
        )
        Spacer(Modifier.height(8.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // There are always six slots, whatever the length of cur.
            for (i in 0 until 6) {
                Box(
                    Modifier.size(46.dp).clip(CircleShape)
                        .background(MaterialTheme.colorScheme.surfaceContainerHighest)
                        .clickable { onEdit(i) },
                    contentAlignment = Alignment.Center,
                ) {
                    // Slots past the end of cur show a plus; with four reactions, slots 4 and 5
                    // read +.
                    val r = cur.getOrNull(i) ?: "+"
                    Text(r, fontSize = 24.sp)
                }
            }
        }
    }
}
