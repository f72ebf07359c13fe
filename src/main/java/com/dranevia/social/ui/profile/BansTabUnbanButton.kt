/*
 * Renders an Unban button whose click launches bansTabUnban in the given scope, running the
 * suspending call as a coroutine.
 */
package com.dranevia.social.ui.profile

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.dranevia.social.data.Community
import com.dranevia.social.data.ProfileData
import com.dranevia.social.data.UserProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun BansTabUnbanButton(
    scope: CoroutineScope,
    community: Community,
    entry: ProfileData.Entry,
    user: UserProfile,
    refresh: MutableState<Int>,
    ctx: Context,
) {
    TextButton(
        onClick = remember(scope, community, entry, ctx) {
            { scope.launch { bansTabUnban(community, entry, refresh, ctx) } }
        },
    ) {
        Text("Unban")
    }
}
