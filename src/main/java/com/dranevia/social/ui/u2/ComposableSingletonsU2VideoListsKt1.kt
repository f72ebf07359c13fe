/*
 * Supplies a shared composable content slot that never emits anything, whatever the change mask
 * says.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.Composer

// Empty content: only honours the skip request.
internal object ComposableSingletonsU2VideoListsKt1 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, int: Int): Unit {
        if ((int and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}
