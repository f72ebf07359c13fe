/*
 * Returns a suspend lambda that calls Feeds.community(cid) only when invoked.
 */
package com.dranevia.social.data

fun Feeds.communityFlow(cid: String) =
    suspend { Feeds.community(cid) }
