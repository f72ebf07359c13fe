/*
 * Supplies the trailing action for a user row in the developer access list. It shows a Revoke
 * button that, when tapped, calls devAccessSet with false as the grant flag. The scope, context
 * and tick counter it forwards are the ones given at construction.
 */
package com.dranevia.social.ui.owner

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import android.content.Context
import com.dranevia.social.data.Session
import com.dranevia.social.data.UserProfile
import kotlinx.coroutines.CoroutineScope

internal class RevokeDevAccessContent(
    private val scope: CoroutineScope,
    private val context: Context,
    private val tick: MutableIntState
) : @Composable (UserProfile) -> Unit {
    @Composable
    override fun invoke(profile: UserProfile) {
        // The signed-in user cannot revoke their own access
        if (profile.uid != Session.uid) {
            // For the signed-in user nothing is emitted, so that row has no trailing action.
            TextButton(
                onClick = { revokeDevAccess(profile, scope, context, tick) },
                content = { Text("Revoke") }
            )
        }
    }

    companion object {
        /**
         * The false argument is the only difference from the grant path, which passes true to the
         * same devAccessSet.
         */
        private fun revokeDevAccess(
            profile: UserProfile,
            scope: CoroutineScope,
            context: Context,
            tick: MutableIntState
        ) {
            devAccessSet(scope, context, tick, profile, false)
        }
    }
}
