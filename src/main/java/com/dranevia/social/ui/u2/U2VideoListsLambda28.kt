/*
 * Passes the string "Clear", colored by deleteColor, with the composer to g6.b unless the early
 * return fires. The scope argument is not read.
 */
package com.dranevia.social.ui.u2

import M0.g6
import com.dranevia.social.ui.theme.DeleteColorKt

internal object U2VideoListsLambda28 : (t0.q0_2, Q0.m_2, Int) -> Unit {

    override fun invoke(buttonScope: t0.q0_2, composer: Q0.m_2, i: Int) {
        // Skip when the arguments are unchanged and the composer allows it.
        if ((i and 0x11) == 16) {
            val composerImpl = composer as Q0.q_2
            if (composerImpl.D()) {
                composerImpl.Q()
                return
            }
        }
        // The color fills the third slot, and the last argument is 131066 instead of the 131070
        // used by the uncolored labels.
        g6.b("Clear", null, DeleteColorKt.deleteColor(composer, 0), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
            null, null, composer, 6, 0, 131066)
    }
}
