/*
 * Takes a q0_2 receiver and makes three calls in fixed order: t2_2.a with C5.n_2.j() and no
 * string, then t0.e_2.b, then g6.b with "Add".
 */
package com.dranevia.social.ui.profile

import M0.g6
import M0.t2_2
import t0.q0_2

object ComposableSingletonsPoolsKt5 : (q0_2, Q0.m_2, Int) -> Unit {
    override fun invoke(buttonScope: q0_2, composer: Q0.m_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as Q0.q_2
            if (composerImpl.D()) {
                composerImpl.Q()
                return
            }
        }
        t2_2.a(C5.n_2.j(), null, null, 0L, composer, 48, 12)
        // The 6f goes to c_2.s along with c1.n_2.b, and this call sits between the other two.
        t0.e_2.b(composer, androidx.compose.foundation.layout.c_2.s(c1.n_2.b, 6f))
        g6.b("Add", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
    }
}
