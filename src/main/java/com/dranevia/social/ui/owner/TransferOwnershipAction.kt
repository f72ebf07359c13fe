/*
 * Transfers ownership to the chosen profile, confirmed with the given password, and reports the
 * result with a toast.
 */
package com.dranevia.social.ui.owner

import android.content.Context
import com.dranevia.social.data.AuthRepo
import com.dranevia.social.data.UserProfile
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.common.toast

internal suspend fun transferOwnershipAction(u: UserProfile, pw: String, ctx: Context) {
    // On success the screen is popped; on failure the friendly error text is shown and the screen
    // stays open.
    runCatching { AuthRepo.transferOwner(u.uid, pw) }
        .onSuccess { toast(ctx, "Ownership transferred"); Nav.pop() }
        .onFailure { toast(ctx, it.friendly()) }
}
