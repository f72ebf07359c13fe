/*
 * Posts to the restore endpoint, ignoring any response body, then refreshes Session.
 */
package com.dranevia.social.ui.settings

import com.dranevia.social.data.Api
import com.dranevia.social.data.Session

suspend fun restoreAccount() {
    Api.post("/v1/account/restore")
    Session.refresh()
}
