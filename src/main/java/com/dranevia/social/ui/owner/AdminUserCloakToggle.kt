/*
 * Saves the cloak setting, then copies it into cloaked; if the save throws, cloaked stays
 * unchanged.
 */
package com.dranevia.social.ui.owner

import androidx.compose.runtime.MutableState
import com.dranevia.social.data.OwnerData
import com.dranevia.social.data.UserProfile

internal suspend fun setCloak(u: UserProfile, on: Boolean, cloaked: MutableState<Boolean>) {
    OwnerData.setCloak(u.uid, on)
    cloaked.value = on
}
