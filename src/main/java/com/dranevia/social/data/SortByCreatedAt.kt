/*
 * Comparator ordering posts by descending createdAt; passing b before a to compareValues reverses
 * the order.
 */
package com.dranevia.social.data

import java.util.Comparator

class SortByCreatedAt : Comparator<Post> {
    override fun compare(a: Post, b: Post): Int = compareValues(b.createdAt, a.createdAt)
}
