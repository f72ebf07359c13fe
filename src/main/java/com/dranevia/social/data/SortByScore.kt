/*
 * Comparator ordering posts by descending counts.score; posts with equal scores compare as zero.
 */
package com.dranevia.social.data

import java.util.Comparator

class SortByScore : Comparator<Post> {
    override fun compare(a: Post, b: Post): Int = compareValues(b.counts.score, a.counts.score)
}
