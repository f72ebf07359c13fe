/*
 * Draws one friend's pin by finding the friend whose uid matches the pin's id in the shared friend
 * list, then passing that friend's details to LiveMapPin. A tap stores that friend as the shared
 * selection and plays a haptic tick. The same selection state decides which pin is drawn as
 * selected.
 */
package com.dranevia.social.ui.u3social.map

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.ui.common.Haptics
import com.dranevia.social.ui.u3social.live.LiveMapPin

internal class FriendPinRenderer(
    private val ctx: Context,
    private val friendsDelegate: MutableState<List<FriendPin>?>,
    private val selectedDelegate: MutableState<FriendPin?>,
) {
    @Composable
    operator fun invoke(pin: MapPin) {
        // If the list is null or holds no friend with this id, the call returns and nothing is
        // drawn for the pin.
        val friend = (friendsDelegate.value ?: emptyList()).firstOrNull { it.user.uid == pin.id } ?: return
        // A null or blank display name falls back to the username, so a display name of "  " shows
        // the username.
        val name = friend.user.displayName.takeIf { !it.isNullOrBlank() } ?: friend.user.username
        val avatar = friend.user.avatar
        val live = friend.live
        val hdg = friend.hdg
        val spd = friend.spd
        val batt = friend.batt
        val status = friend.status
        val statusEmoji = status?.emoji
        // Selection is compared by uid rather than by object, so a refreshed FriendPin for the
        // same user stays highlighted.
        val selected = selectedDelegate.value?.user?.uid == friend.user.uid
        LiveMapPin(name, avatar, live, hdg, spd, batt, statusEmoji, selected, { onPinTapped(friend, ctx, selectedDelegate) })
    }

    private companion object {
        fun onPinTapped(
            pin: FriendPin,
            ctx: Context,
            selectedDelegate: MutableState<FriendPin?>,
        ) {
            selectedDelegate.value = pin
            Haptics.tick(ctx)
        }
    }
}
