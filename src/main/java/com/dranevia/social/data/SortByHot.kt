/*
 * Comparator ordering posts by descending Feeds.hot, which is recomputed for both posts on every
 * comparison.
 */
package com.dranevia.social.data

import java.util.Comparator

class SortByHot : Comparator<Post> {
    override fun compare(a: Post, b: Post): Int = compareValues(Feeds.hot(b), Feeds.hot(
        a
    ))
}
