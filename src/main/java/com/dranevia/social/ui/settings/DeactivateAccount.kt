/*
 * Sends AuthRepo the inverse of the profile's deactivated flag, then refreshes Session.
 */
package com.dranevia.social.ui.settings

import com.dranevia.social.data.AuthRepo
import com.dranevia.social.data.Session
import com.dranevia.social.data.UserProfile

// Toggles the deactivated state, then reloads the session.
suspend fun deactivateAccount(me: UserProfile?) {
    // A null profile counts as active, so true is sent; a deactivated profile sends false.
    AuthRepo.deactivate(!(me != null && me.deactivated))
    Session.refresh()
}
