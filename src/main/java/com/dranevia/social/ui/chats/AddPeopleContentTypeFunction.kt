/*
 * Turns a per-profile content-type function into LazyColumn's index-based form by reading items at
 * the given index.
 */
package com.dranevia.social.ui.chats

import com.dranevia.social.data.UserProfile

internal class AddPeopleContentTypeFunction(
    private val contentType: Function1<UserProfile, Any?>,
    private val items: List<UserProfile>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
