/*
 * Helpers that turn an end timestamp into remaining-time or clock-time text, plus lenient number
 * coercion.
 */
package com.dranevia.social.ui.u3social.live

internal fun Any?.num(): Double? = (this as? Number)?.toDouble() ?: (this as? String)?.toDoubleOrNull()
@JvmName("numCall") internal fun num(x: Any?): Double? = x.num()

internal fun leftLabel(untilMs: Long, now: Long = System.currentTimeMillis()): String {
    // Rounds up to whole minutes, so 61 s remaining shows 2 min, and past times clamp to 0.
    val m = ((untilMs - now + 59_999) / 60_000).coerceAtLeast(0)
    return if (m >= 60) {
        val h = m / 60
        val rm = m % 60
        "$h h${if (rm > 0) " $rm min" else ""} left"
    } else "$m min left"
}

internal fun untilLabel(untilMs: Long): String =
    java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT)
        .format(java.util.Date(untilMs))
