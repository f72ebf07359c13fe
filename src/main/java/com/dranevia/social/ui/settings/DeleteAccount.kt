/*
 * Deletes the account with the password; Session refreshes only if that call returns without
 * throwing.
 */
package com.dranevia.social.ui.settings

import com.dranevia.social.data.AuthRepo
import com.dranevia.social.data.Session

suspend fun deleteAccount(pw: String) {
    AuthRepo.deleteAccount(pw)
    Session.refresh()
}
