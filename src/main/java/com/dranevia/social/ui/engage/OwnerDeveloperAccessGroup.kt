/*
 * Shows two settings rows for one person: developer access, whose toggle comes from
 * OwnerDeveloperAccessToggle, and the developer badge, whose switch sends the new value through
 * ownerPersonScreenAct to setStampAccess. Both rows read the identity passed in, and
 * pDelegate is handed on to the action helper.
 */
package com.dranevia.social.ui.engage

import com.dranevia.social.ui.u2.setStampAccess
import android.content.Context
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.dranevia.social.ui.settings.SRow
import com.dranevia.social.ui.engage.IdentityApi
import com.dranevia.social.ui.engage.PersonIdentity
import kotlinx.coroutines.CoroutineScope

/** Details — developer access + badge. */
@Composable
fun OwnerDeveloperAccessGroup(
    identity: PersonIdentity,
    scope: CoroutineScope,
    ctx: Context,
    uid: String,
    pDelegate: MutableState<PersonIdentity?>,
) {
    // For the owner the text says access is fixed, and the bottom border is dropped.
    SRow(
        null,
        title = "Developer access",
        value = if (identity.owner) "The owner always has it" else "Betas, developer tools and flair",
        border = !identity.owner,
    ) {
        OwnerDeveloperAccessToggle(identity, scope, ctx, uid, pDelegate)
    }
    SRow(
        null,
        title = "Developer badge",
        value = "The \u201cCertified Developer\u201d stamp on their profile \u2014 display only",
    ) {
        // The switch always shows identity.stamp and does not flip itself, so it changes only when
        // a new identity arrives.
        Switch(
            checked = identity.stamp,
            onCheckedChange = remember(scope, ctx, uid) {
                { v: Boolean -> ownerPersonScreenAct(scope, pDelegate, ctx) { setStampAccess(uid, v) } }
            },
        )
    }
}
