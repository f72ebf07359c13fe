/*
 * Signs out of the session, passing true to Session.signOut.
 */
package com.dranevia.social.ui.settings

import com.dranevia.social.data.Session

// Sign-out failures are swallowed.
suspend fun signOutAccount() {
    runCatching { Session.signOut(true) }
}
