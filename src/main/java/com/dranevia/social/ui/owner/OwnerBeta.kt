/*
 * Badges a user as developer and grants a beta feature, reporting the outcome by toast.
 */
package com.dranevia.social.ui.owner

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.OwnerData
import com.dranevia.social.data.UserProfile
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast

/** Gives the user the developer badge and grants them the given beta feature, then clears the busy flag. */
private suspend fun grantDeveloper(profile: UserProfile, admin: OwnerData.BetaFeatureAdmin, onChanged: (OwnerData.BetaAdmin) -> Unit, ctx: Context, devs: MutableState<List<String>>, busy: MutableState<Boolean>) {
    // The badge is set first; if that throws, the grant is skipped and only the failure toast
    // shows.
    runCatching {
        OwnerData.setBadge(profile.uid, "dev", true)
        OwnerData.betaGrant(admin.id, profile.uid, true)
    }.onSuccess { a ->
        onChanged(a); devs.value = a.developers; toast(ctx, "@${profile.username} is a developer and has ${admin.name}")
    }.onFailure { toast(ctx, it.friendly()) }
    // Runs after either outcome, so the busy flag always clears.
    busy.value = false
}
