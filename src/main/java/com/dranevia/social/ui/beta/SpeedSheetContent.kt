/*
 * Shows every value of SHORT_SPEEDS as an equal-width tile in a single row and highlights the tile
 * that matches cur. A tap writes that speed through Beta.update and then calls onDismiss, so the
 * caller is the one that closes the sheet. The sheet keeps no state of its own, and cur comes from
 * the caller on each composition.
 */
package com.dranevia.social.ui.beta

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Beta
import com.dranevia.social.ui.common.Haptics

/** Bottom sheet body for picking the Shorts playback speed; a tap saves the speed and closes the sheet. */
@Composable
private fun SpeedSheetContent(
    cur: Float,
    ctx: Context,
    onDismiss: () -> Unit,
) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp, bottom = 32.dp),
    ) {
        Text("Playback speed", style = MaterialTheme.typography.titleLarge)
        Text(
            "Remembered for every Short",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        Spacer(Modifier.height(16.dp))
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (speed in SHORT_SPEEDS) {
                // This is exact Float equality, so a cur that is not in SHORT_SPEEDS highlights no
                // tile.
                val selected = speed == cur
                // weight(1f) splits the row width evenly whatever the number of speeds. Clipping
                // before background and clickable rounds both the fill and the touch ripple.
                Box(
                    Modifier
                        .weight(1f)
                        .height(56.dp)
                        .clip(RoundedCornerShape(18.dp))
                        .background(
                            if (selected) MaterialTheme.colorScheme.primary
                            else MaterialTheme.colorScheme.surfaceContainerHighest,
                        )
                        .clickable {
                            Haptics.tick(ctx)
                            // copy replaces only playbackSpeed and keeps every other field of the
                            // current value.
                            Beta.update { it.copy(playbackSpeed = speed) }
                            // onDismiss runs after the update, so the sheet closes only once the
                            // new speed is written.
                            onDismiss()
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    // The onPrimary colour pairs with the primary fill, so the selected label
                    // stays readable.
                    Text(
                        speedLabel(speed),
                        color = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
            }
        }
    }
}
