/*
 * Mirrors ComposableSingletonsU2VideoListsKt10, passing C_2.m() and the string "Move down" to
 * t2_2.a under the same skip check.
 */
package com.dranevia.social.ui.u2

import C5.C_2
import M0.t2_2
import androidx.compose.runtime.Composer

internal object ComposableSingletonsU2VideoListsKt11 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, int: Int): Unit {
        if ((int and 3) != 2 || !composer.skipping) {
            t2_2.a(C_2.m(), "Move down", null, 0L, composer, 48, 12)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
