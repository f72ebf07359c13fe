/*
 * Same toggle as the row action, for the row's switch. The Boolean the switch passes in is
 * ignored. The captured on flag alone decides whether the uid is removed from picked or added to
 * it.
 */
package com.dranevia.social.ui.u3social.map

import androidx.compose.runtime.MutableState
import com.dranevia.social.data.UserProfile

private class PickerSwitchAction(
    private val on: Boolean,
    private val u: UserProfile,
    private val picked: MutableState<Set<String>>
) : Function1<Boolean, Unit> {

    override fun invoke(it: Boolean) {
        picked.value =
            if (on)
                picked.value - u.uid
            else
                picked.value + u.uid
    }
}
