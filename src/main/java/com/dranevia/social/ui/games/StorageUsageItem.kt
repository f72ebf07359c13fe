/*
 * Draws a storage line and a progress bar from two byte counts in the storage map (My games' quota).
 * For used 5,242,880 and limit 10,485,760, the text reads "Storage: 5.0 of 10
 * MB" and the bar is half full. The limit is shown in whole megabytes because of integer division.
 */
package com.dranevia.social.ui.games

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.long_

internal class StorageUsageItem(private val storage: Map<*, *>) {
    @Composable
    fun LazyItemScope.Content() {
        val used = long_(storage["usedBytes"])
        // Guards the MB display and the progress fraction against a zero limit
        val total = long_(storage["limitBytes"]).coerceAtLeast(1L)
        Column(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
        ) {
            Text(
                "Storage: ${
                    String.format(
                        "%.1f",
                        used / 1_048_576.0,
                    )
                } of ${total / 1_048_576} MB",
                style = MaterialTheme.typography.labelLarge,
            )
            Spacer(Modifier.height(6.dp))
            LinearProgressIndicator(
                progress = { usageFraction(used, total) },
                modifier = Modifier.fillMaxWidth().height(6.dp).clip(CircleShape),
            )
        }
    }

    companion object {
        fun usageFraction(
            used: Long,
            total: Long,
        ): Float {
            // Float division is clamped to 0..1, so usage above the limit shows a full bar. When a
            // zero limit has been raised to 1, any positive usage also fills the bar.
            val fraction = (used.toFloat() / total).coerceIn(0.0f, 1.0f)
            return fraction
        }
    }
}
