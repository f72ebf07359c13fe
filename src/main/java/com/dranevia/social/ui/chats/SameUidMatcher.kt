/*
 * Predicate that matches profiles by uid only and ignores every other profile field.
 */
package com.dranevia.social.ui.chats

import com.dranevia.social.data.UserProfile

internal class SameUidMatcher(private val u: UserProfile) : (UserProfile) -> Boolean {
    override fun invoke(p: UserProfile): Boolean = p.uid == u.uid
}
