/*
 * Draws the developer access list from shared state. A null list shows a loading note and an empty
 * list shows a "nobody" note. Otherwise each profile becomes a row: tapping the row opens the
 * admin screen for that user, and its trailing Revoke button comes from RevokeDevAccessContent.
 */
package com.dranevia.social.ui.owner

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import android.content.Context
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.settings.Note
import kotlinx.coroutines.CoroutineScope

internal class DevAccessListGroup(
    private val devs: MutableState<List<UserProfile>?>,
    private val scope: CoroutineScope,
    private val context: Context,
    private val tick: MutableIntState
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        val list = devs.value
        // Null means the list has not arrived yet, which is kept apart from an empty result.
        if (list == null) {
            Note("Loading…")
        } else if (list.isEmpty()) {
            Note("Nobody yet.")
        }
        val scope2 = scope
        val context2 = context
        val tick2 = tick
        val list3 = list
        // An empty list passes this check but the loop draws nothing, so only the note appears.
        if (list3 != null) {
            for (p in list3) {
                // A new trailing action is built for each row, all sharing the same scope, context
                // and tick.
                UserRow(p, { openAdminUser(p) }, RevokeDevAccessContent(scope2, context2, tick2))
            }
        }
    }

    companion object {
        private fun openAdminUser(p: UserProfile) {
            Nav.push(Screen.AdminUser(p.uid))
        }
    }
}
