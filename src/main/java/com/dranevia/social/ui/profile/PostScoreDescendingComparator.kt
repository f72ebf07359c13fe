/*
 * Ranks posts highest score first. Example: 100 views and 5 upvotes score 100 + 50 = 150.
 */
package com.dranevia.social.ui.profile

import com.dranevia.social.data.Post

import java.util.Comparator

class PostScoreDescendingComparator<T : Post> : Comparator<T> {
    /** Engagement score: views + 10×upvotes. */
    private fun T.score(): Long = counts.views + 10L * counts.up

    /**
     * Equal scores compare as 0.
     */
    override fun compare(a: T, b: T): Int = b.score().compareTo(a.score())
}
