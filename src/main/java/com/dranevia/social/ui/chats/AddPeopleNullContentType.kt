/*
 * Content-type lambda for the people list that returns null for every row.
 */
package com.dranevia.social.ui.chats

import com.dranevia.social.data.UserProfile

internal object AddPeopleNullContentType : Function1<UserProfile, Nothing?> {
    override fun invoke(item: UserProfile) = null
}
