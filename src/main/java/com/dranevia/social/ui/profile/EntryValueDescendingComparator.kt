/*
 * Orders map entries by their Long value, highest first.
 */
package com.dranevia.social.ui.profile

import java.util.Comparator

// Map entries, largest value first.
class EntryValueDescendingComparator<T> : Comparator<Map.Entry<T, Long>> {
    /**
     * Swapped operands reverse natural order; equal values give 0.
     */
    override fun compare(a: Map.Entry<T, Long>, b: Map.Entry<T, Long>): Int = b.value.compareTo(a.value)
}
