/*
 * Sets cloaked to whether the user's uid is among OwnerData's cloaked ids.
 */
package com.dranevia.social.ui.owner

import androidx.compose.runtime.MutableState
import com.dranevia.social.data.OwnerData
import com.dranevia.social.data.UserProfile

internal suspend fun loadCloaked(cloaked: MutableState<Boolean>, u: UserProfile) {
    cloaked.value = OwnerData.cloakedIds().contains(u.uid)
}
