/*
 * Records a denial through Verification.decide and shows any failure as a toast instead of
 * throwing it.
 */
package com.dranevia.social.ui.owner

import android.content.Context
import com.dranevia.social.data.Verification
import com.dranevia.social.ui.common.toast

suspend fun decideVerification(uid: String, cat: String, r: String, info: Boolean, ctx: Context) {
    runCatching {
        // If the reason is blank, the info flag picks which default text is used.
        val reason = r.ifBlank {
            if (info) "Please send a clearer selfie with the code." else "We couldn't confirm this account."
        }
        Verification.decide(uid, cat, approved = false, reason = reason, needsInfo = info)
    }.onFailure { toast(ctx, it.message ?: "Failed") }
}
