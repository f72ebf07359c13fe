/*
 * A click handler for a friend pin, built as a function object holding the pin, camera, list and
 * selection state, motion flag and scope. Invoking it closes the list, selects the pin and flies
 * there.
 */
package com.dranevia.social.ui.u3social.map

/** Picking a friend from the list: closes the list, selects them and flies the map to them. */
internal class FriendPinTapAction(
    private val pin: com.dranevia.social.ui.u3social.map.FriendPin,
    private val cam: com.dranevia.social.ui.u3social.map.MapCamera,
    private val listOpen: androidx.compose.runtime.MutableState<Boolean>,
    private val selected: androidx.compose.runtime.MutableState<com.dranevia.social.ui.u3social.map.FriendPin?>,
    private val reduce: Boolean,
    private val scope: kotlinx.coroutines.CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        listOpen.value = false
        selected.value = pin
        // Zoom only moves in: 9 becomes 13, and 15 stays 15.
        com.dranevia.social.ui.u3social.map.flyTo(reduce, cam, scope, pin.lat, pin.lng, kotlin.math.max(cam.zoom, 13.0))
    }
}
