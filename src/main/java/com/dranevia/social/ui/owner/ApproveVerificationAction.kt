/*
 * Approves one verification category for a user by passing true and an empty string to
 * Verification.decide, then shows the result as a toast.
 */
package com.dranevia.social.ui.owner

import android.content.Context
import com.dranevia.social.data.Verification
import com.dranevia.social.ui.common.toast

internal suspend fun approveVerificationAction(uid: String, category: String, ctx: Context) {
    runCatching { Verification.decide(uid, category, true, "") }
        .onSuccess { toast(ctx, "Approved") }
        .onFailure { toast(ctx, it.message ?: "Failed") }
}
