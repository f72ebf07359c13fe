/*
 * Turns a per-profile key function into the index-based key lambda that LazyColumn items expects.
 */
package com.dranevia.social.ui.chats

import com.dranevia.social.data.UserProfile

internal class AddPeopleKeyFunction(
    private val key: Function1<UserProfile, String>,
    private val items: List<UserProfile>,
) : Function1<Int, String> {
    override fun invoke(index: Int): String = key(items[index])
}
