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

/** Where a friend's spot came from ("in Ripple", "in Sonar", "on the web"); null when the server didn't say. */
internal fun appLabel(app: String?): String? = app?.takeIf { it.isNotBlank() }?.let {
    if (it == "web") "on the web" else "in " + it.replaceFirstChar { c -> c.uppercase() }
}

/** A friend's battery level as it was sent with their spot; null when unknown. */
internal fun battLabel(batt: Int?): String? = batt?.let { "$it% battery" }
