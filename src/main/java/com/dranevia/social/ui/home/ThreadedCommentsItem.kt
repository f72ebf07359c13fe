/*
 * Adapts a plain composable header into a lazy list item: it ignores the item scope and calls
 * header with the constant 6.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

private class ThreadedCommentsItem(
    private val header: (Composer?, Int) -> Unit,
) : (LazyItemScope, Composer?, Int) -> Unit {
    override fun invoke(p1: LazyItemScope, p2: Composer?, p3: Int) {
        header(p2, 6)
    }
}
