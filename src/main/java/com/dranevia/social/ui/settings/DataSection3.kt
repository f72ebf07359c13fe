/*
 * Draws three device-only data rows: a toggle for uploading only on Wi-Fi, a toggle for 1080p
 * uploads, and a row that opens the upload queue. Each toggle shows its current flag from dState
 * and writes back through SettingsStore.updateDevice with a copy that changes only that flag. The
 * callbacks are remembered without keys because they only call companion functions, so
 * recomposition reuses the same instances. Tapping the queue row pushes Screen.Uploads onto Nav.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.dranevia.social.data.DeviceSettings
import com.dranevia.social.data.SettingsStore
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen

internal class DataSection3(
    private val dState: State<DeviceSettings>
) {
    @Composable
    operator fun invoke(group: ColumnScope) {
        Toggle(
            "device.uploadWifiOnly",
            "Upload only on Wi-Fi",
            dState.value.uploadWifiOnly,
            "This device only \u00b7 uploads wait in the queue until you\'re on Wi-Fi",
            onChange = { value: Boolean -> uploadWifiOnly2(value) },
        )
        Toggle(
            "device.uploadQuality1080",
            "Upload videos in 1080p",
            dState.value.uploadQuality1080,
            "This device only \u00b7 off = 720p (smaller, faster)",
            onChange = { value: Boolean -> uploadQuality10802(value) },
        )
        SRow(null, "Upload queue", "See, retry or cancel uploads", { openUploads() }) { Chevron() }
    }

    companion object {
        @JvmStatic
        private fun openUploads() {
            Nav.push(Screen.Uploads)
        }

        @JvmStatic
        private fun uploadWifiOnly2(q: Boolean) {
            SettingsStore.updateDevice { s -> uploadWifiOnly2(q, s) }
        }

        /**
         * Delegates to onBackground, which writes uploadQuality1080; according to the row's own
         * text, false leaves uploads at 720p.
         */
        @JvmStatic
        private fun uploadQuality10802(q: Boolean) {
            SettingsStore.updateDevice { s -> onBackground(q, s) }
        }

        @JvmStatic
        private fun onBackground(q: Boolean, s: DeviceSettings): DeviceSettings = s.copy(uploadQuality1080 = q)

        /**
         * This is the pure copy step of the one-argument uploadWifiOnly2, which passes it to
         * SettingsStore.
         */
        @JvmStatic
        private fun uploadWifiOnly2(q: Boolean, s: DeviceSettings): DeviceSettings = s.copy(uploadWifiOnly = q)
    }
}
