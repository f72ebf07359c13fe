/*
 * Compares effect nodes by looking up each node's parent id in the seat map.
 */
package com.dranevia.social.ui.u3social.effect

import java.util.HashMap

// Orders nodes by their parent's seat; nodes without a seated parent go last.
class SeatOrderComparator<T>(
    private val seatOf:HashMap<String,Int>,
) : Comparator<T> {
    /**
     * Both arguments are cast to EffectNode, so any other element type throws ClassCastException.
     */
    override fun compare(o: T, o1: T): Int {
        val n1:EffectNode=o as EffectNode
        // A parent missing from seatOf also counts as Int.MAX_VALUE. For example, seat 2 against
        // an unknown parent returns a negative result.
        val leftSeat = n1.parent?.let { seatOf[it] } ?: Int.MAX_VALUE
        val n2:EffectNode=o1 as EffectNode
        val rightSeat = n2.parent?.let { seatOf[it] } ?: Int.MAX_VALUE

        return compareValues(leftSeat, rightSeat)
    }
}
