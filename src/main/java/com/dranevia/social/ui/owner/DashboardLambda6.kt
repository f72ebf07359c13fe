/*
 * Lists the communities held in pools as dashboard rows titled "p/" plus the name, with the member
 * total formatted by Fmt.count as the subtitle. Tapping a row pushes that community's screen
 * through openCommunity.
 */
package com.dranevia.social.ui.owner

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Community
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.settings.SRow

class DashboardLambda6(
    private val pools: MutableState<List<Community>>,
) {

    @Composable
    operator fun invoke(Group: ColumnScope) {
        // An empty list shows no rows, and unlike the top posts list it shows no placeholder note.
        for (obj in pools.value) {
            SRow(null, "p/" + obj.name, Fmt.count(obj.members) + " members", { openCommunity(obj) })
        }
    }

    companion object {
        fun openCommunity(community: Community) {
            Nav.push(Screen.Community(community.id))
        }
    }
}
