/*
 * Returns a suspend action that sends "delete" for this post's id when invoked.
 */
package com.dranevia.social.ui.u2

import com.dranevia.social.ui.engage.DiscPost
import com.dranevia.social.ui.engage.SiteApi

internal fun DeletePostAction(post: DiscPost): suspend () -> Unit = {
    SiteApi.mod(post.id, "delete")
}
