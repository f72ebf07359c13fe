/*
 * Renders one bulletin as a list item via BulletinCard. Selecting it stores the bulletin in the
 * shared selected state, and the other callback pops the navigation stack.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.ui.Nav

internal class BulletinItemContent(private val bulletin: Bulletin, private val selected: MutableState<Bulletin?>) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        BulletinCard(bulletin, { selected.value = it }, { Nav.pop() }, null)

        return Unit
    }

}
