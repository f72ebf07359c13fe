/*
 * Builds a suspend block that saves a colour preset's seed as the profile accent and shows a toast
 * if the save fails.
 */
package com.dranevia.social.ui.settings

import android.content.Context
import com.dranevia.social.data.SettingsData
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.theme.ColorPreset
import kotlinx.coroutines.CoroutineScope

/** Mirrors a preset's seed colour as the profile accent and toasts when that fails. */
internal fun mirrorPresetAccent(preset: ColorPreset, ctx: Context): suspend CoroutineScope.() -> Unit = {
    // The seed is stored as an unsigned 32-bit value.
    val result = SettingsData.mirror("accent", preset.seed.toLong() and 0xFFFFFFFFL)
    if (result.exceptionOrNull() != null) {
        // Only a failed result shows this toast; a successful save shows nothing.
        toast(ctx, "Couldn't save to your profile")
    }
}
