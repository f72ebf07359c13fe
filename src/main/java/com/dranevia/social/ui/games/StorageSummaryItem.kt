/*
 * Builds a card from the map d. It reads the nested "storage" map, turns its byte counts into MB
 * and GB text, and draws a bar showing how full the shared store is. Both the capacity figure in
 * the text and the bar use p rather than the raw capacity.
 */
package com.dranevia.social.ui.games

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.long
import com.dranevia.social.data.map

// "Storage" card in the review screen's list: game and shared-store usage
// with a fill bar. The store capacity is kept at least 1 so the bar's
// fraction never divides by zero.
class StorageSummaryItem(
    private val d: Map<String, Any?>,
    private val cs: ColorScheme,
) {
    companion object {
        /**
         * The result is clamped to 0..1. For example, 3 GiB used with a 2 GiB cap gives 1.5, which
         * is clamped to 1, and a negative used value is clamped to 0.
         */
        fun usageFraction(used: Long, cap: Long): Float = (used.toFloat() / cap).coerceIn(0f, 1f)
    }
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        val storage = d["storage"].map()
        val storeUsed = storage["storeUsedBytes"].long()
        val storeCap = storage["storeCapBytes"].long()
        // A missing or zero capacity becomes 1 byte, so the division in usageFraction stays
        // finite; the text then shows the capacity as 0.0 GB.
        val p = storeCap.coerceAtLeast(1L)
        Column(
            modifier = Modifier.padding(16.dp).fillMaxWidth().clip(RoundedCornerShape(20.dp)).background(cs.surfaceContainerHighest).padding(16.dp),
        ) {
            Text("Storage", style = MaterialTheme.typography.titleSmall)
            // MB values are divided by 2^20 and GB values by 2^30, so 1,572,864 game bytes print
            // as 1.5 MB.
            Text(
                "Games ${"%.1f".format(storage["gamesBytes"].long() / 1.048576e6)} MB in ${storage["gamesCount"].long()} games · shared store ${"%.2f".format(storeUsed / 1.073741824e9)} of ${"%.1f".format(p / 1.073741824e9)} GB used (${"%.2f".format(storage["storeFreeBytes"].long() / 1.073741824e9)} GB free)",
                color = cs.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            Spacer(Modifier.height(8.dp))
            LinearProgressIndicator(progress = { usageFraction(storeUsed, p) },
                modifier = Modifier.fillMaxWidth().height(6.dp).clip(CircleShape))
        }
    }

}
