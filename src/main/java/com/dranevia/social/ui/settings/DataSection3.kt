/*
 * Draws three device-only data rows: a toggle for uploading only on Wi-Fi, a toggle for 1080p
 * uploads, and a row that opens the upload queue. Each toggle shows its current flag from dState
 * and writes back through SettingsStore.updateDevice with a copy that changes only that flag. The
 * callbacks are remembered without keys because they only call companion functions, so
 * recomposition reuses the same instances. Tapping the queue row pushes Screen.Uploads onto Nav.
 */
package com.dranevia.social.ui.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.dranevia.social.data.DeviceSettings
import com.dranevia.social.data.SettingsStore
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen

internal class DataSection3(
    private val dState: State<DeviceSettings>
) : Function3<t0.z_2, Composer, Int, Unit> {
    override fun invoke(
        `$this$Group`: t0.z_2,
        `$composer`: Composer,
        `$changed`: Int
    ) {
        // An unchanged group with a skipping composer jumps straight to its end, and no rows are
        // emitted again.
        if ((`$changed` and 17) == 16 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            val uploadWifiOnly = dState.value.uploadWifiOnly
            `$composer`.startReplaceableGroup(-560233668)
            var it = `$composer`.rememberedValue()
            if (it === Composer.Empty) {
                it = { value: Boolean -> uploadWifiOnly2(value) }
                `$composer`.updateRememberedValue(it)
            }
            val uploadWifiOnly2 = it as Function1<Boolean, Unit>
            `$composer`.endReplaceableGroup()
            Toggle(
                "device.uploadWifiOnly", 
                "Upload only on Wi-Fi", 
                uploadWifiOnly, 
                "This device only \u00b7 uploads wait in the queue until you\'re on Wi-Fi", 
                false, 
                uploadWifiOnly2, 
                `$composer`, 
                196662, 
                16
            )
            // The flag is read from dState again instead of reusing an earlier value. The
            // remembered callback gets its own group so its slot stays separate from the
            // Wi-Fi-only toggle's.
            val uploadQuality1080 = dState.value.uploadQuality1080
            `$composer`.startReplaceableGroup(-560227105)
            var onBackground = `$composer`.rememberedValue()
            if (onBackground === Composer.Empty) {
                onBackground = { value: Boolean -> uploadQuality10802(value) }
                `$composer`.updateRememberedValue(onBackground)
            }
            val uploadQuality10802 = onBackground as Function1<Boolean, Unit>
            `$composer`.endReplaceableGroup()
            Toggle(
                "device.uploadQuality1080", 
                "Upload videos in 1080p", 
                uploadQuality1080, 
                "This device only \u00b7 off = 720p (smaller, faster)", 
                false, 
                uploadQuality10802, 
                `$composer`, 
                196662, 
                16
            )
            // The click lambda for the queue row holds no state, so it is built once, and the row
            // is also given `lambda-27` from the shared singletons.
            `$composer`.startReplaceableGroup(-560222411)
            var it2 = `$composer`.rememberedValue()
            if (it2 === Composer.Empty) {
                it2 = { openUploads() }
                `$composer`.updateRememberedValue(it2)
            }
            val onClick = it2 as Function0<Unit>
            `$composer`.endReplaceableGroup()
            SRow(
                null, 
                "Upload queue", 
                "See, retry or cancel uploads", 
                onClick, 
                null, 
                false, 
                `ComposableSingletons$SectionsKt`.`lambda-27`, 
                `$composer`, 
                1576374, 
                48
            )
        }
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
