/*
 * Refetches friend pins in an endless loop until the calling coroutine is cancelled, and waits
 * between fetches for the interval the API suggests.
 */
package com.dranevia.social.ui.u3social.map

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun pollFriends(
    friends: MutableState<List<FriendPin>?>,
    selected: MutableState<FriendPin?>,
) {
    while (true) {
        runCatching { RippleMapApi.friends() }.onSuccess { list ->
            friends.value = list
            // Replaces the selected pin with its fresh copy by uid, and keeps the old pin if that
            // friend is gone.
            selected.value = selected.value?.let { cur -> list.find { it.user.uid == cur.user.uid } ?: cur }
        }.onFailure {
            // Fall back to an empty list if nothing has been loaded yet.
            if (friends.value == null) friends.value = emptyList()
        }
        delay(RippleMapApi.pollHint * 1000L)
    }
}
