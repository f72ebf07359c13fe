/*
 * Builds the device cache controls: a slider for the cache size limit, a row that clears the cache
 * and reports how much space is in use, and a note about offline behaviour. The slider starts from
 * dState and stores its value back through SettingsStore.updateDevice, rounded to a 128 MB step.
 * The in-use figure lives in usedState, which the caller owns. clearCache refreshes it after
 * clearing, so the summary recomposes with the new size.
 */
package com.dranevia.social.ui.settings

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import com.dranevia.social.data.DeviceSettings
import com.dranevia.social.data.SettingsData
import com.dranevia.social.data.SettingsStore
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.common.toast

internal class DataSection4(
    private val ctx: Context, 
    private val dState: State<DeviceSettings>, 
    private val usedState: MutableLongState
) {
    @Composable
    operator fun invoke(group: ColumnScope) {
        // The stored whole-MB limit becomes a Float for the slider. Both range ends are
        // multiples of 128, so the rounding on save leaves them unchanged: 2048 / 128 = 16,
        // and 16 × 128 gives 2048 back.
        SliderSetting(
            "device.cacheSizeMB",
            "Cache size",
            dState.value.cacheSizeMB.toFloat(),
            128f..2048f,
            14,
            { mb: Float -> cacheSizeLabel(mb) },
            "This device only",
            { mb: Float -> setCacheSize(mb) },
        )
        // Fmt.bytes formats the raw byte count. Reading longValue here means a later write by
        // clearCache redraws this summary.
        val summary = "Using ${Fmt.bytes(usedState.longValue)} \u00b7 This device only"
        SRow(null, "Clear cache", summary, { clearCache(ctx, usedState) })
        Note(
            "Offline, Ripple still shows feeds, profiles and chats you\'ve already opened. Posts and messages you write offline send when you\'re back.",
        )
    }

    companion object {
        /**
         * The slider can report any Float in range, and setCacheSize2 truncates it: 700f gives
         * (700 / 128).toInt() = 5, which is stored as 640 MB.
         */
        @JvmStatic
        private fun setCacheSize(mb: Float) {
            SettingsStore.updateDevice { s -> setCacheSize2(mb, s) }
        }

        @JvmStatic
        private fun cacheSizeLabel(mb: Float) = "${mb.toInt()} MB"

        // Rounds down to a multiple of 128 MB
        @JvmStatic
        private fun setCacheSize2(mb: Float, s: DeviceSettings): DeviceSettings = s.copy(cacheSizeMB = (mb / 128).toInt() * 128)

        @JvmStatic
        private fun clearCache(ctx: Context, used: MutableLongState) {
            // The cache is cleared first and measured second, so usedState gets the size left
            // after clearing rather than the old figure. The toast appears only after the state is
            // updated.
            SettingsData.clearCache(ctx)
            used.longValue = SettingsData.cacheBytes(ctx)
            toast(ctx, "Cache cleared")
        }
    }
}
