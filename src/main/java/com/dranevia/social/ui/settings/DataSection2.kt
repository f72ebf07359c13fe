/*
 * Renders the Wi-Fi video quality picker as a Choice row that offers every Quality entry and marks
 * the current value read from dState. Reading dState.value during composition ties this body to
 * that state, so when the store replaces DeviceSettings the choice is redrawn. Picking a value
 * goes through updateQualityWifi, which hands SettingsStore a copy transform rather than a
 * finished settings object.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.dranevia.social.data.DeviceSettings
import com.dranevia.social.data.Quality
import com.dranevia.social.data.SettingsStore

internal class DataSection2(
    private val dState: State<DeviceSettings>
) {
    @Composable
    operator fun invoke(group: ColumnScope) {
        Choice(
            "device.qualityWifi",
            "Video quality on Wi-Fi",
            Quality.entries,
            dState.value.qualityWifi,
            { quality: Quality -> qualityWifiLabel(quality) },
            "This device only",
            { quality: Quality -> updateQualityWifi(quality) },
        )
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
