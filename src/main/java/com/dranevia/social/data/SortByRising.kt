/*
 * Comparator ordering posts by descending Feeds.rising, which is recomputed for both posts on
 * every comparison.
 */
package com.dranevia.social.data

import java.util.Comparator

class SortByRising : Comparator<Post> {
    override fun compare(a: Post, b: Post): Int = compareValues(Feeds.rising(b), Feeds.rising(
        a
    ))
}
