/*
 * Redeems the entered code through IdentityApi.redeem and reports the outcome in the passed
 * states: a message naming the grant, or a friendly error.
 */
package com.dranevia.social.ui.engage

import androidx.compose.runtime.MutableState
import com.dranevia.social.data.AuthRepo
import com.dranevia.social.data.Session
import com.dranevia.social.data.map
import com.dranevia.social.ui.engage.IdentityApi
import com.dranevia.social.ui.engage.describeGrant
import kotlinx.coroutines.CoroutineScope

suspend fun redeemCode(
    scope: CoroutineScope,
    code: MutableState<String>,
    result: MutableState<String?>,
    error: MutableState<String?>,
    busy: MutableState<Boolean>
) {
    runCatching { IdentityApi.redeem(code.value) }
        .onSuccess { res ->
            result.value = "Done! You got ${describeGrant(map(res["granted"]))}."
            // Session.refresh runs only after a successful redeem.
            Session.refresh()
        }
        .onFailure { e -> error.value = AuthRepo.friendly(e) }
    // Also reached after a failed redeem, because runCatching holds the error instead of throwing
    // it.
    busy.value = false
}
