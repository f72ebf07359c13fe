/*
 * Lists each flair item from IdentityApi.FLAIR_ITEMS with a switch for one person. Developers
 * already have every item, so their switches show on and are disabled. For everyone else, each
 * switch reflects identity.grants and edits it by sending the whole new grant collection to
 * IdentityApi.setGrants through ownerPersonScreenAct.
 */
package com.dranevia.social.ui.engage

import android.content.Context
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.dranevia.social.ui.settings.Note
import com.dranevia.social.ui.settings.SRow
import com.dranevia.social.ui.engage.IdentityApi
import com.dranevia.social.ui.engage.PersonIdentity
import kotlinx.coroutines.CoroutineScope

/** Flair items — unlockables per person. */
@Composable
fun OwnerFlairGroup(
    identity: PersonIdentity,
    scope: CoroutineScope,
    ctx: Context,
    uid: String,
    pDelegate: MutableState<PersonIdentity?>,
) {
    Note(
        if (identity.dev) "Developers can already use every flair item."
        else "Unlock single flair items for someone without developer access."
    )
    for ((id, name) in IdentityApi.FLAIR_ITEMS) {
        SRow(
            null,
            title = name,
            value = null,
            border = !identity.dev,
        ) {
            // When dev is true the switch shows on, whatever grants holds.
            val v = identity.dev || id in identity.grants
            Switch(
                checked = v,
                onCheckedChange = remember(identity, id, scope, ctx, uid) {
                    { turnOn: Boolean ->
                        ownerPersonScreenAct(scope, pDelegate, ctx) {
                            IdentityApi.setGrants(
                                uid,
                                if (turnOn) identity.grants + id else identity.grants - id
                            )
                        }
                    }
                },
                enabled = !identity.dev,
            )
        }
    }
}
