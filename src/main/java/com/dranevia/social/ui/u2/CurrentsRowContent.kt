/*
 * Draws one lazy-list row by looking up the CurrentInfo at the index and passing it to CurrentRow.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.engage.CurrentInfo
import com.dranevia.social.ui.engage.CurrentRow

class CurrentsRowContent(
    private val items: List<CurrentInfo>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, i: Int) {
        val info = items[i]
        CurrentRow(info)
    }
}
