/*
 * Reads and writes the bedtime and wake-up hours in the u5b preferences, and checks the current
 * hour against that window.
 */
package com.dranevia.social.ui.u5b

import com.dranevia.social.data.Beta

import java.util.Calendar

/** Wind-down: a user-set bedtime to wake-up window (hours of the day), stored in the u5b
 *  preferences with defaults 22 and 6. */
object WindDown {
    fun bed(): Int = U5bBeta.prefs().getInt("bed", 22)
    fun wake(): Int = U5bBeta.prefs().getInt("wake", 6)
    fun setBed(h: Int) { U5bBeta.prefs().edit().putInt("bed", h).apply() }
    fun setWake(h: Int) { U5bBeta.prefs().edit().putInt("wake", h).apply() }

    /** True only when the flag is on AND now falls inside the window (wrapping midnight). */
    fun activeNow(): Boolean {
        if (!Beta.on(U5bBeta.WIND_DOWN)) return false
        val h = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val bed = bed(); val wake = wake()
        // Equal hours mean an empty window. When bed > wake the window wraps midnight: with 22 and
        // 6, hours 23 and 3 are active and hour 6 is not. With 13 and 15, only hours 13 and 14 are
        // active.
        return if (bed == wake) false
        else if (bed > wake) h >= bed || h < wake
        else h >= bed && h < wake
    }
}
