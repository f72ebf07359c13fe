/*
 * Shared composable content that passes I_2.k() and the string "Move up" to t2_2.a, and skips when
 * the change mask allows.
 */
package com.dranevia.social.ui.u2

import C5.I_2
import M0.t2_2
import androidx.compose.runtime.Composer

internal object ComposableSingletonsU2VideoListsKt10 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, int: Int): Unit {
        if ((int and 3) != 2 || !composer.skipping) {
            t2_2.a(I_2.k(), "Move up", null, 0L, composer, 48, 12)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
