/*
 * Tracks today's in-app time and the current unbroken session from regular tick() calls, counting
 * only short gaps between ticks and resetting the session after a long one. The counters sit in
 * Compose long states, so UI reading them recomposes when they change. Day, used time and extra
 * minutes persist through the SharedPreferences given to load(); until then saves do nothing.
 * doneForToday checks used time against the limit plus granted extra minutes. breakDue checks
 * session time since the last snooze against the break interval.
 */
package com.dranevia.social.data

import android.content.SharedPreferences
import androidx.compose.runtime.mutableLongStateOf
import java.time.LocalDate
import kotlin.math.max

// per-day usage limit and break reminders, each behind its own beta flag;
// the day's counters are kept in SharedPreferences
object Focus {
    private val usedMsState = mutableLongStateOf(0L)
    private val extraMinState = mutableLongStateOf(0L)
    private val sessionMsState = mutableLongStateOf(0L)
    private val breakSnoozedAtState = mutableLongStateOf(0L)
    private var day = 0L
    var usedMs: Long
        get() = usedMsState.longValue
        private set(value) { usedMsState.longValue = value }
    var extraMin: Long
        get() = extraMinState.longValue
        private set(value) { extraMinState.longValue = value }
    var sessionMs: Long
        get() = sessionMsState.longValue
        private set(value) { sessionMsState.longValue = value }
    var breakSnoozedAt: Long
        get() = breakSnoozedAtState.longValue
        private set(value) { breakSnoozedAtState.longValue = value }

    private const val MAX_TICK_MS = 5000L        // longer gaps between ticks aren't counted
    private const val SESSION_GAP_MS = 180_000L  // 3 idle minutes = away, session over

    private fun today() = LocalDate.now().toEpochDay()

    private fun rollDay() {
        val today = today()
        if (today != day) {
            day = today
            usedMs = 0
            extraMin = 0
            save(force = true)
        }
    }

    // unforced writes happen at most once per 10s
    private var lastSave = 0L

    private fun save(force: Boolean = false) {
        val now = System.currentTimeMillis()
        // Unforced saves are throttled, so up to about 10 s of counted time can be lost if the
        // process dies.
        if (!force && now - lastSave < 10_000L) return
        lastSave = now
        sp?.edit()?.putLong("focusDay", day)?.putLong("focusUsed", usedMs)
            ?.putLong("focusExtra", extraMin)?.apply()
    }

    private var sp: SharedPreferences? = null
    private var lastTick = 0L

    internal fun load(p: SharedPreferences) {
        sp = p
        day = p.getLong("focusDay", 0)
        // A stored day other than today restarts the counters at zero.
        if (day == today()) { usedMs = p.getLong("focusUsed", 0); extraMin = p.getLong("focusExtra", 0) }
        else { day = today(); usedMs = 0; extraMin = 0 }
    }

    fun tick() {
        // Clearing lastTick means the first tick after a flag is re-enabled starts a fresh session
        // instead of counting the idle gap.
        if (!Beta.on("ripple.focus_mode") && !Beta.on("ripple.break_reminders")) { lastTick = 0; return }
        rollDay()
        val now = System.currentTimeMillis()
        // With no previous tick, dt is Long.MAX_VALUE, so the gap branch below resets the session
        // and adds no time.
        val dt = if (lastTick == 0L) Long.MAX_VALUE else now - lastTick  // no previous tick
        lastTick = now
        when {
            dt > SESSION_GAP_MS -> { sessionMs = 0; breakSnoozedAt = 0 }
            // A dt of zero or less is never counted; gaps from 5 s to 3 min are skipped without
            // ending the session.
            dt in 1..MAX_TICK_MS -> { usedMs += dt; sessionMs += dt }
        }
        save()
    }

    /**
     * Zeroing lastTick makes the next tick start a new session.
     */
    fun takeBreak() { sessionMs = 0; breakSnoozedAt = 0; lastTick = 0 }
    /**
     * The next break is due one full interval after this point in the session.
     */
    fun snoozeBreak() { breakSnoozedAt = sessionMs }

    /**
     * A break setting below one minute is raised to one.
     */
    private val breakMs get() = max(1, Beta.prefs.breakEveryMin) * 60_000L

    val breakDue get() = Beta.on("ripple.break_reminders") && !doneForToday
        && sessionMs - breakSnoozedAt >= breakMs

    /**
     * A limit of zero or less disables the daily cutoff.
     */
    val doneForToday get() =
        Beta.on("ripple.focus_mode") && limitMs > 0 && usedMs >= limitMs + extraMin * 60_000L

    val limitMs get() = Beta.prefs.focusLimitMin * 60_000L

    fun fiveMore() {
        rollDay()
        // Rounds the overrun up to whole minutes and adds 5; e.g. limit 30 min and 31 min 10 s
        // used gives 70 000 ms, so 2 + 5 = 7 extra minutes and a 37-minute cutoff. With no
        // overrun, extra is 5.
        extraMin = (max(usedMs - limitMs, 0L) + 59_999) / 60_000 + 5
        save(force = true)
    }
}
