/*
 * Builds the follow menu: a header, one item per notification level, a divider and an unfollow
 * item. Every item first closes the menu by setting followMenu to false. It then hands its suspend
 * work to otherButtonsAct with the given scope and ctx.
 */
package com.dranevia.social.ui.profile

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.UserProfile
import kotlinx.coroutines.CoroutineScope

/** Follow menu content: notification level choices followed by an unfollow entry. */
@Composable
internal fun ColumnScope.otherButtonsDropdownMenu(
    scope: CoroutineScope, ctx: Context, profile: UserProfile,
    onFollowChange: (Boolean, Boolean) -> Unit, bell: MutableState<String>, followMenu: MutableState<Boolean>
) {
    Text("Notifications", modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
        style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.onSurfaceVariant)
    // Each pair maps a stored level value to its label. setBell receives the value, and bellRadio
    // compares it with bell.
    listOf("all" to "All posts", "highlights" to "Highlights", "none" to "None").forEach { (lvl, label) ->
        DropdownMenuItem(text = { bellLabel(label) }, onClick = { followMenu.value = false; bell.value = lvl; otherButtonsAct(scope, ctx) { setBellAndNotify(profile, lvl) } },
            leadingIcon = { bellRadio(lvl, bell) })
    }
    HorizontalDivider()
    // Only the unfollow item calls onFollowChange; the notification items leave follow state
    // unchanged.
    DropdownMenuItem(text = { unfollowLabel() }, onClick = { followMenu.value = false; otherButtonsAct(scope, ctx) { unfollowAndNotify(profile, onFollowChange) } })
}
