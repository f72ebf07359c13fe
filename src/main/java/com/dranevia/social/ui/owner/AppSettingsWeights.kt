/*
 * Lets the owner set how much each of four feed sources contributes. The sliders edit a local copy
 * of the config weights, and nothing is stored until Save rescales that copy and passes it to
 * appSettingsSave under the "weights" key.
 */
package com.dranevia.social.ui.owner

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.settings.Note
import com.dranevia.social.ui.settings.SliderSetting
import kotlin.math.roundToInt

// Content of the feed-weights group in the app settings.
class AppSettingsWeights(private val cfg: androidx.compose.runtime.State<Map<String, Any?>>, private val scope: kotlinx.coroutines.CoroutineScope, private val ctx: android.content.Context) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        Note("Share of each source in the feed. They\'re rescaled to add up to 100%.")
        val parts = listOf(
                    "interest" to "Your top tags",
                    "following" to "People you follow",
                    "trending" to "Trending",
                    "explore" to "Exploration"
                )
                val wInit = appSettingsConfig(cfg).weights
                // Slider moves live only in this local state, and remember is keyed on the
                // config's current weights, so any change to those weights discards unsaved moves
                // and reloads them.
                var w by remember(wInit) { mutableStateOf(appSettingsConfig(cfg).weights) }
                // Each slider replaces only its own key in a new map, and a missing key shows as
                // 0; a value of 0.25 displays as "25%".
                parts.forEach { (k, label) ->
                    SliderSetting(null, label, (w[k] ?: 0.0).toFloat(), 0f..1f, format = { v -> "${(v * 100).roundToInt()}%" }) { v -> w = w + (k to v.toDouble()) }
                }
                Column(Modifier.padding(horizontal = 16.dp)) {
                    // Keys absent from w count as 0; for example, sliders at 0.6, 0.6, 0.3 and 0.5
                    // sum to 2.0 and are saved as 0.3, 0.3, 0.15 and 0.25.
                    PillButton("Save weights", onClick = {
                        // Rescale so the weights add up to 1; an all-zero set is saved unchanged.
                        val sum = parts.sumOf { w[it.first] ?: 0.0 }.let { if (it > 0) it else 1.0 }
                        appSettingsSave(scope, ctx, "weights", mapOf("weights" to parts.associate { it.first to ((w[it.first] ?: 0.0) / sum) }))
                    }, fullWidth = true)
                }
    }
}
