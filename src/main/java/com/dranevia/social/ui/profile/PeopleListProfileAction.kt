/*
 * Calls Nav.push with a Profile screen keyed by the entry's uid, and draws nothing itself.
 */
package com.dranevia.social.ui.profile

import com.dranevia.social.data.ProfileData
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen

/**
 * Opens the profile of the entry's user.
 */
internal fun PeopleListProfileAction(entry: ProfileData.Entry) {
    Nav.push(Screen.Profile(entry.uid))
}
