/*
 * Forwards both passwords to AuthRepo.changePassword, and any exception it throws reaches the
 * caller.
 */
package com.dranevia.social.ui.settings

import com.dranevia.social.data.AuthRepo

suspend fun accountSection10Inner(cur: String, new: String) {
        AuthRepo.changePassword(cur, new)
    }
