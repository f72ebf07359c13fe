/*
 * Makes three calls in a fixed order on one composer: M0.t2_2.a with b_2.n() and the delete color,
 * then t0.e_2.b with a modifier from c1.n_2.b and 6f, then g6.b with "Delete this Current" in the
 * same color.
 */
package com.dranevia.social.ui.u2

import M0.g6
import com.dranevia.social.ui.theme.DeleteColorKt

internal object U2VideoListsLambda18 : (t0.q0_2, Q0.m_2, Int) -> Unit {

    override fun invoke(buttonScope: t0.q0_2, composer: Q0.m_2, i: Int) {
        // Skip when the arguments are unchanged and the composer allows it.
        if ((i and 0x11) == 16) {
            val composerImpl = composer as Q0.q_2
            if (composerImpl.D()) {
                composerImpl.Q()
                return
            }
        }
        // deleteColor is called again for the text below rather than being kept in a local.
        M0.t2_2.a(android.support.v4.media.session.b_2.n(), null, null, DeleteColorKt.deleteColor(composer, 0), composer, 48, 4)
        t0.e_2.b(composer, androidx.compose.foundation.layout.c_2.s(c1.n_2.b, 6f))
        // Here the third argument carries the delete color, and the last argument is 131066, where
        // the plain-label calls pass 0L and 131070.
        g6.b("Delete this Current", null, DeleteColorKt.deleteColor(composer, 0), 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, null, composer, 6, 0, 131066)
    }
}
