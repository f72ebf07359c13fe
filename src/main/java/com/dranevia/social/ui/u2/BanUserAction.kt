/*
 * Sends a ban to SiteApi after trimming surrounding whitespace from the reason.
 */
package com.dranevia.social.ui.u2

import com.dranevia.social.ui.engage.SiteApi

internal suspend fun banUser(user: String, days: Int, reason: String, purge: Boolean) {
    SiteApi.ban(user, days, reason.trim(), purge)
}
