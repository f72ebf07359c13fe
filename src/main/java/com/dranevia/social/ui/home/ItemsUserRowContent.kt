/*
 * Draws one user in a lazy list: it looks up the UserProfile at the given index in items and hands
 * it to UserRow.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.dranevia.social.data.UserProfile

internal class ItemsUserRowContent(val items: List<UserProfile>) : (LazyItemScope, Int, Composer?, Int) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int, composer: Composer?, changed: Int) {
        // The lookup throws for an index outside items.
        val user = items[index]
        UserRow(user)
    }
}
