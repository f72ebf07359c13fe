/*
 * Returns a suspend action that sends "unpin" for pinned posts and "pin" otherwise.
 */
package com.dranevia.social.ui.u2

internal fun PinToggleAction(post: DiscPost): suspend () -> Unit = {
    SiteApi.mod(post.id, if (post.pinned) "unpin" else "pin")
}
