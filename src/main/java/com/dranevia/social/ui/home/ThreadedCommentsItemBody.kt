/*
 * Adapts a per-row composable to the lazy list's item callback. It looks up the row at the given
 * index, skips recomposition when both the scope and the index are unchanged, and otherwise runs
 * body inside a replace group.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

class ThreadedCommentsItemBody(
    private val items: List<Row2>,
    private val body: (row: Row2, composer: Composer, changed: Int) -> Unit
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Work out which parameters changed; skip when none did and the composer allows it.
        var dirty = changed
        // If the caller has not yet compared the scope, record 4 when it changed and 2 when it did
        // not.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Example: an unchanged scope and index contribute 2 and 16. Skipping also needs the
        // caller to have set the 128 bit and cleared bit 1.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // An index outside items throws here, before any group is started.
        val row = items[index]
        composer.startReplaceGroup(-921703587)
        body(row, composer, 48)
        composer.endReplaceGroup()
    }
}
