/*
 * Turns raw numbers and timestamps into short display strings. It keeps no state; ago is the only
 * function that reads the clock.
 */
package com.dranevia.social.ui.common

object Fmt {
    /**
     * The checks use abs, so negatives keep their sign. For example, 1_234_567_890 becomes "1.2B"
     * and -1500 becomes "-1.5K". From 10_000 up, the count uses integer division with no decimal,
     * so 12_345 becomes "12K".
     */
    fun count(n: Long) = when {
        kotlin.math.abs(n) >= 1_000_000_000 -> "${trim(n / 1e9)}B"
        kotlin.math.abs(n) >= 1_000_000     -> "${trim(n / 1e6)}M"
        kotlin.math.abs(n) >= 10_000        -> "${n / 1000}K"
        kotlin.math.abs(n) >= 1_000         -> "${trim(n / 1e3)}K"
        else -> n.toString()
    }

    // Compact count followed by [one] when n is exactly 1, else [many].
    fun count(n: Long, one: String, many: String = one + "s") =
        "${count(n)} ${if (n == 1L) one else many}"
    fun count(n: Int) = count(n.toLong())
    fun count(n: Int, one: String, many: String = one + "s") = count(n.toLong(), one, many)

    /**
     * Formats to one decimal, then drops a ".0" or ",0" ending, so 2.0 becomes "2".
     */
    private fun trim(d: Double): String = "%.1f".format(d).removeSuffix(".0").removeSuffix(",0")

    fun ago(ms: Long): String {
        // Future timestamps give a negative d and also show "now". For example, 90 minutes ago
        // gives "1h".
        if (ms <= 0L) return "now"
        val d = System.currentTimeMillis() - ms
        return when {
            d < 60_000      -> "now"
            d < 3_600_000   -> "${d / 60_000}m"
            d < 86_400_000  -> "${d / 3_600_000}h"
            d < 604_800_000 -> "${d / 86_400_000}d"
            else -> android.text.format.DateUtils.getRelativeTimeSpanString(
                ms, System.currentTimeMillis(), android.text.format.DateUtils.DAY_IN_MILLIS,
                android.text.format.DateUtils.FORMAT_ABBREV_MONTH
            ).toString()
        }
    }

    fun bytes(n: Long): String = when {
        n >= 1_073_741_824 -> "%.1f GB".format(n / 1_073_741_824f)
        n >= 1_048_576     -> "%.0f MB".format(n / 1_048_576f)
        n >= 1_024         -> "%.0f KB".format(n / 1_024f)
        else               -> "$n B"
    }

    /**
     * Truncates fractional seconds, so 125.7 becomes "2:05".
     */
    fun dur(s: Double): String = "%d:%02d".format((s.toInt()) / 60, (s.toInt()) % 60)

    // Exact group-separated value.
    fun exact(n: Long) = "%,d".format(n)
}
