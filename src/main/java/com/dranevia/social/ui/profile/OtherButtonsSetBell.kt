/*
 * Saves the chosen notification level for the profile's uid through Ops.setBell.
 */
package com.dranevia.social.ui.profile

import com.dranevia.social.data.Ops
import com.dranevia.social.data.UserProfile

internal suspend fun setBellAndNotify(profile: UserProfile, lvl: String) { Ops.setBell(profile.uid, lvl) }
