/*
 * Holds the ids of the five u5b beta flags and opens the private "ripple_u5b" preferences file,
 * where those features keep their own settings.
 */
package com.dranevia.social.ui.u5b

import android.content.Context
import android.content.SharedPreferences

import com.dranevia.social.data.SettingsStore

/** Beta flag ids of the u5b features. */
object U5bBeta {
    const val LINK_CLEANER = "ripple.link_cleaner"
    const val SNIPPETS = "ripple.snippets"
    const val READ_ALOUD = "ripple.read_aloud"
    const val WIND_DOWN = "ripple.wind_down"
    const val CAMERA_PRO = "ripple.camera_pro"

    /**
     * IDS holds the same five ids in declaration order, so code that walks it sees every flag
     * declared above.
     */
    val IDS = listOf(LINK_CLEANER, SNIPPETS, READ_ALOUD, WIND_DOWN, CAMERA_PRO)

    /** Shared preferences holding the settings of the u5b beta features; the on/off
     *  switches themselves are the regular Beta flags. */
    fun prefs(ctx: Context = SettingsStore.appContext): SharedPreferences =
        ctx.getSharedPreferences("ripple_u5b", Context.MODE_PRIVATE)
}
