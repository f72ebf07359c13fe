/*
 * Builds the device cache controls: a slider for the cache size limit, a row that clears the cache
 * and reports how much space is in use, and a note about offline behaviour. The slider starts from
 * dState and stores its value back through SettingsStore.updateDevice, rounded to a 128 MB step.
 * The in-use figure lives in usedState, which the caller owns. clearCache refreshes it after
 * clearing, so the summary recomposes with the new size.
 */
package com.dranevia.social.ui.settings

import android.content.Context
import androidx.compose.runtime.Composer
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
) : Function3<t0.z_2, Composer, Int, Unit> {
    override fun invoke(
        `$this$Group`: t0.z_2,
        `$composer`: Composer,
        `$changed`: Int
    ) {
        if ((`$changed` and 17) == 16 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            // The stored whole-MB limit becomes a Float for the slider. Both range ends are
            // multiples of 128, so the rounding on save leaves them unchanged: 2048 / 128 = 16,
            // and 16 × 128 gives 2048 back.
            val cacheSizeMB = dState.value.cacheSizeMB.toFloat()
            val min = 128f
            val max = 2048f
            `$composer`.startReplaceableGroup(-560216337)
            var it = `$composer`.rememberedValue()
            if (it === Composer.Empty) {
                it = { mb: Float -> cacheSizeLabel(mb) }
                `$composer`.updateRememberedValue(it)
            }
            val cacheSizeLabel = it as Function1<Float, String>
            `$composer`.endReplaceableGroup()
            `$composer`.startReplaceableGroup(-560214877)
            var it2 = `$composer`.rememberedValue()
            if (it2 === Composer.Empty) {
                it2 = { mb: Float -> setCacheSize(mb) }
                `$composer`.updateRememberedValue(it2)
            }
            val cacheSizeMB2 = it2 as Function1<Float, Unit>
            `$composer`.endReplaceableGroup()
            SliderSetting(
                "device.cacheSizeMB", 
                "Cache size", 
                cacheSizeMB, 
                min..max, 
                14, 
                cacheSizeLabel, 
                "This device only", 
                cacheSizeMB2, 
                `$composer`, 
                14377014, 
                0
            )
            val used = usedState.longValue
            // Fmt.bytes formats the raw byte count. Reading longValue here means a later write by
            // clearCache redraws this summary.
            val summary = "Using ${Fmt.bytes(used)} \u00b7 This device only"
            `$composer`.startReplaceableGroup(-560208677)
            // Unlike the other callbacks, this one captures ctx, so it is rebuilt whenever ctx
            // differs from the remembered one. usedState is captured as well, but it is not part
            // of the check.
            val changed = `$composer`.changed(ctx)
            val context = ctx
            val usedDelegate = usedState
            var it3 = `$composer`.rememberedValue()
            if (changed || it3 === Composer.Empty) {
                it3 = { clearCache(context, usedDelegate) }
                `$composer`.updateRememberedValue(it3)
            }
            val onClick = it3 as Function0<Unit>
            `$composer`.endReplaceableGroup()
            SRow(
                null, 
                "Clear cache", 
                summary, 
                onClick, 
                null, 
                false, 
                null, 
                `$composer`, 
                54, 
                112
            )
            Note(
                "Offline, Ripple still shows feeds, profiles and chats you\'ve already opened. Posts and messages you write offline send when you\'re back.", 
                `$composer`, 
                6
            )
        }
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
