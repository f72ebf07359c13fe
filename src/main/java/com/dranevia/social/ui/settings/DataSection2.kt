/*
 * Renders the Wi-Fi video quality picker as a Choice row that offers every Quality entry and marks
 * the current value read from dState. Reading dState.value during composition ties this body to
 * that state, so when the store replaces DeviceSettings the choice is redrawn. Picking a value
 * goes through updateQualityWifi, which hands SettingsStore a copy transform rather than a
 * finished settings object.
 */
package com.dranevia.social.ui.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.dranevia.social.data.DeviceSettings
import com.dranevia.social.data.Quality
import com.dranevia.social.data.SettingsStore

internal class DataSection2(
    private val dState: State<DeviceSettings>
) : Function3<t0.z_2, Composer, Int, Unit> {
    override fun invoke(
        `$this$Group`: t0.z_2,
        `$composer`: Composer,
        `$changed`: Int
    ) {
        // When the changed mask reports nothing new for this group and the composer allows
        // skipping, the whole body is skipped; otherwise everything below runs.
        if ((`$changed` and 17) == 16 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            val qualityWifi = dState.value.qualityWifi
            // Neither callback captures anything, so each is built once on first composition and
            // reused. Its own group key keeps each remembered slot in a fixed place.
            `$composer`.startReplaceableGroup(-560242331)
            var it = `$composer`.rememberedValue()
            if (it === Composer.Empty) {
                it = { quality: Quality -> qualityWifiLabel(quality) }
                `$composer`.updateRememberedValue(it)
            }
            val qualityWifiLabel = it as Function1<Quality, String>
            `$composer`.endReplaceableGroup()
            `$composer`.startReplaceableGroup(-560241415)
            var it2 = `$composer`.rememberedValue()
            if (it2 === Composer.Empty) {
                it2 = { quality: Quality -> updateQualityWifi(quality) }
                `$composer`.updateRememberedValue(it2)
            }
            val qualityWifi2 = it2 as Function1<Quality, Unit>
            `$composer`.endReplaceableGroup()
            Choice(
                "device.qualityWifi", 
                "Video quality on Wi-Fi", 
                Quality.entries, 
                qualityWifi, 
                qualityWifiLabel, 
                "This device only", 
                qualityWifi2, 
                `$composer`, 
                1794102, 
                0
            )
        }
    }

    companion object {
        @JvmStatic
        private fun updateQualityWifi(q: Quality) {
            // Only qualityWifi is replaced, and every other device setting passes through
            // unchanged from the value SettingsStore supplies.
            SettingsStore.updateDevice { s -> withQualityWifi(q, s) }
        }

        @JvmStatic
        private fun qualityWifiLabel(s: Quality): String = s.label

        @JvmStatic
        private fun withQualityWifi(q: Quality, s: DeviceSettings): DeviceSettings = s.copy(qualityWifi = q)
    }
}
