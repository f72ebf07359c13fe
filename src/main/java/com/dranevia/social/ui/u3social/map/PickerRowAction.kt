/*
 * Toggles one user's uid in the shared picked set when their row is tapped. The captured on flag
 * decides the direction: on removes the uid and off adds it. A new set is assigned each time,
 * which lets Compose observe the change.
 */
package com.dranevia.social.ui.u3social.map

import androidx.compose.runtime.MutableState
import com.dranevia.social.data.UserProfile

private class PickerRowAction(
    private val on: Boolean,
    private val u: UserProfile,
    private val picked: MutableState<Set<String>>
) : Function0<Unit> {

    override fun invoke() {
        picked.value =
            if (on)
                picked.value - u.uid
            else
                picked.value + u.uid
    }
}
