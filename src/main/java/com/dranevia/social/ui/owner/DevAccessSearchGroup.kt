/*
 * Builds the search section for granting developer access. It runs UserSearch with a fixed prompt
 * and a no-op pick handler, and adds a DevAccessSearchContent action to each result.
 */
package com.dranevia.social.ui.owner

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import android.content.Context
import com.dranevia.social.data.UserProfile
import kotlinx.coroutines.CoroutineScope

internal class DevAccessSearchGroup(
    private val scope: CoroutineScope,
    private val context: Context,
    private val devs: MutableState<List<UserProfile>?>,
    private val tick: MutableIntState
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        val label = "Find someone to grant"
        // Picking a result does nothing; access is granted through the trailing button
        val pick: (UserProfile) -> Unit = { }
        // It reads the same devs state as the list group, so results reflect grants as that state
        // changes.
        val extra = DevAccessSearchContent(scope, context, devs, tick)
        UserSearch(label, pick, extra)
    }
}
