/*
 * Renders the cellular data rows from a State<DeviceSettings>, reading d.value during composition
 * so each row shows the current device snapshot. Edits go to SettingsStore.updateDevice as
 * transforms built by the with- helpers. Each helper copies DeviceSettings and changes one field,
 * and none of them touches RippleSettings.
 */
package com.dranevia.social.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.dranevia.social.data.DeviceSettings
import com.dranevia.social.data.Quality
import com.dranevia.social.data.SettingsStore

/**
 * The "Data" section. The cellular options are stored per device in
 * [DeviceSettings].
 */
internal class DataSection1(
    private val d: State<DeviceSettings>,
) {
    @Composable
    operator fun invoke() {
        Toggle(
            "device.dataSaverCellular",
            "Data saver on cellular",
            d.value.dataSaverCellular,
            "This device only · lower video quality, no autoplay, smaller images"
        ) { updateDataSaverCellular(it) }
        // The options appear in Quality.entries declaration order. The quality is stored apart
        // from dataSaverCellular, so turning on data saver does not change qualityCellular here.
        Choice(
            "device.qualityCellular",
            "Video quality on cellular",
            Quality.entries,
            d.value.qualityCellular,
            { qualityLabel(it) },
            "This device only"
        ) { updateQualityCellular(it) }
    }

    companion object {
        fun updateDataSaverCellular(on: Boolean) {
            SettingsStore.updateDevice { withDataSaverCellular(on, it) }
        }

        fun updateQualityCellular(value: Quality) {
            SettingsStore.updateDevice { withQualityCellular(value, it) }
        }

        fun withDataSaverCellular(on: Boolean, it: DeviceSettings): DeviceSettings =
            it.copy(dataSaverCellular = on)

        fun withQualityCellular(value: Quality, it: DeviceSettings): DeviceSettings =
            it.copy(qualityCellular = value)

        fun qualityLabel(it: Quality): String = it.label
    }
}
