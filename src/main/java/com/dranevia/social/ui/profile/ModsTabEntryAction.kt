/*
 * Decides whether a moderator row gets a remove button and draws it, with the label taken from
 * ModsTabButtonContent. A click launches removeModAndToast on the given scope, which increments
 * the shared refresh counter after a successful removal.
 */
package com.dranevia.social.ui.profile

import android.content.Context
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.dranevia.social.data.Community
import com.dranevia.social.data.ProfileData
import com.dranevia.social.data.Session
import com.dranevia.social.data.UserProfile
import kotlinx.coroutines.launch

/**
 * Managers can remove any mod but the owner; a mod other than the owner can
 * step down.
 */
@Composable
internal fun ModsTabEntryAction(
    entry: ProfileData.Entry,
    profile: UserProfile?,
    canManage: Boolean,
    community: Community,
    scope: kotlinx.coroutines.CoroutineScope,
    refreshDelegate: androidx.compose.runtime.MutableState<Int>,
    ctx: Context,
) {
    // The owner's row is always excluded. Any other row qualifies for a manager, or for the
    // signed-in user's own row even when canManage is false.
    val canRemove = (canManage && entry.uid != community.ownerId) ||
            (Session.uid == entry.uid && entry.uid != community.ownerId)
    if (canRemove) {
        val onClick: () -> Unit = { scope.launch { removeModAndToast(community, entry, refreshDelegate, ctx) } }
        TextButton(
            onClick = onClick,
            content = {
            ModsTabButtonContent(entry)
        })
    }
}
