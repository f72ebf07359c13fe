/*
 * Comparator ordering posts by descending Feeds.controversy, which is recomputed for both posts on
 * every comparison.
 */
package com.dranevia.social.data

import java.util.Comparator

class SortByControversy : Comparator<Post> {
    override fun compare(a: Post, b: Post): Int = compareValues(Feeds.controversy(b), Feeds.controversy(
        a
    ))
}
