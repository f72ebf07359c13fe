/*
 * Returns a suspend action that sends "unlock" for locked posts and "lock" otherwise.
 */
package com.dranevia.social.ui.u2

internal fun LockRepliesAction(post: DiscPost): suspend () -> Unit = {
    SiteApi.mod(post.id, if (post.locked) "unlock" else "lock")
}
