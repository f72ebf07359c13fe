/*
 * Returns a suspend lambda that calls Feeds.user(uid, true) only when invoked.
 */
package com.dranevia.social.data

fun Feeds.userFlow(uid: String) =
    suspend { Feeds.user(uid, true) }
