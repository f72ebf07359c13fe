/*
 * Ranks maps that carry an id by the last figure stored for that id in a shared counts map.
 */
package com.dranevia.social.ui.u2

import com.dranevia.social.data.map
import com.dranevia.social.data.str
import com.dranevia.social.ui.engage.devNum

/** Orders entries by the "last" value of their counts, highest first. */
class CountsDescendingComparator<T : Map<String, Any?>>(
    private val counts: Map<String, Any?>,
) : Comparator<T> {

    override fun compare(a: T, b: T): Int {
        val rhsCount = devNum(map(counts[str(b["id"]) ?: ""])["last"])
        val lhsCount = devNum(map(counts[str(a["id"]) ?: ""])["last"])
        // Passing b's count first flips the natural order. If a has 2 and b has 5, the result is
        // positive, so 5 sorts first.
        return compareValues(rhsCount, lhsCount)
    }
}
