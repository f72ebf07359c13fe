/*
 * Reads the settings on every tap, then hands off to U3Haptics.
 */
package com.dranevia.social.ui.common

import android.content.Context
import com.dranevia.social.data.SettingsStore
import com.dranevia.social.ui.appearance.U3Haptics

/** Tap feedback, played only when the accessibility haptics setting is on. */
object Haptics {
    fun tick(ctx: Context, long: Boolean = false) {
        // The setting is checked on each call, so a change applies from the next tap.
        if (!SettingsStore.value.a11y.haptics) return
        U3Haptics.play(ctx, long)
    }
}
