/*
 * Supplies the trailing action for each user search result. It checks the shared developer list
 * for a matching uid and shows either a "Has it" label or a Grant button. Grant calls devAccessSet
 * with true, mirroring the revoke path.
 */
package com.dranevia.social.ui.owner

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import android.content.Context
import com.dranevia.social.data.UserProfile
import kotlinx.coroutines.CoroutineScope

internal class DevAccessSearchContent(
    private val scope: CoroutineScope,
    private val context: Context,
    private val devs: MutableState<List<UserProfile>?>,
    private val tick: MutableIntState
) : @Composable (UserProfile) -> Unit {
    @Composable
    override fun invoke(u: UserProfile) {
        val list = devs.value
        // With devs holding uids a and b, result b shows "Has it" and result c shows Grant. While
        // devs is still null, every result shows Grant.
        val hasDevAccess = list != null && list.isNotEmpty() && list.any { it.uid == u.uid }
        if (hasDevAccess) {
            Text(
                "Has it",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelLarge
            )
        } else {
            // The button passes this result's profile, not the search query, to the grant call.
            TextButton(
                onClick = { grantDevAccess(u, scope, context, tick) },
                content = { Text("Grant") }
            )
        }
    }

    companion object {
        private fun grantDevAccess(
            profile: UserProfile,
            scope: CoroutineScope,
            context: Context,
            tick: MutableIntState
        ) {
            devAccessSet(scope, context, tick, profile, true)
        }
    }
}
