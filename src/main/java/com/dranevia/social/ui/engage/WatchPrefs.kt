/*
 * Stores two boolean viewing settings, captions and data saver, in one private shared-preferences
 * file. The object holds no state of its own: every getter and setter reopens the file by name.
 */
package com.dranevia.social.ui.engage

import android.content.Context
import com.dranevia.social.data.Net

object WatchPrefs {
    private const val PREFS_NAME = "u2video"

    fun captions(ctx: Context): Boolean =
        ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean("cc", false)

    fun setCaptions(ctx: Context, value: Boolean) {
        // apply() updates the in-memory value right away and writes it to disk in the background.
        ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean("cc", value).apply()
    }

    /**
     * Until a value has been saved, this returns whatever Net.dataSaver holds at the time of the
     * call, so the default can change.
     */
    fun dataSaver(ctx: Context): Boolean =
        ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean("saver", Net.dataSaver)

    fun setDataSaver(ctx: Context, value: Boolean) {
        ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean("saver", value).apply()
    }
}
