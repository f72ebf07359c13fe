/*
 * Reads two values through the composer: a style from the N6 held at O6.a and a color from the
 * z0_2 held at M0.B0_2.a. Passes both, with a fixed sentence and a modifier built from c1.n_2.b,
 * 16f and 4f, to g6.b.
 */
package com.dranevia.social.ui.u2

import M0.N6
import M0.O6
import M0.g6
import M0.z0_2

internal object U2VideoListsLambda21 : (androidx.compose.foundation.lazy.a_2, Q0.m_2, Int) -> Unit {

    override fun invoke(itemScope: androidx.compose.foundation.lazy.a_2, composer: Q0.m_2, i: Int) {
        // Skip when the arguments are unchanged and the composer allows it.
        if ((i and 0x11) == 16) {
            // This cast repeats the one below under another name. Both target Q0.q_2, and the
            // branch runs only when i and 0x11 equals 16.
            val skipComposer = composer as Q0.q_2
            if (skipComposer.D()) {
                skipComposer.Q()
                return
            }
        }
        val textStylesLocal: Q0.Z0_2 = O6.a
        val composerImpl = composer as Q0.q_2
        // Each l result is cast, so a value that is not an N6 or a z0_2 throws ClassCastException.
        val textStyle: J1.K_2 = (composerImpl.l(textStylesLocal) as N6).l
        val color: Long = (composerImpl.l(M0.B0_2.a) as z0_2).s
        g6.b("Videos you anchored to watch later. Drop one here from the player or a post's \u22ef menu.",
            androidx.compose.foundation.layout.a_2.m(c1.n_2.b, 16f, 4f), color, 0L, null, null, null, 0L, null, null, 0L,
            0, false, 0, 0, null, textStyle, composer, 54, 0, 65528)
    }
}
