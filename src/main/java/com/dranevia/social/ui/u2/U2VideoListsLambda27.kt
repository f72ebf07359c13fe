/*
 * Calls M0.t2_2.a with C5.C_2.j(), the string "Remove from Trail" and the composer, leaving the
 * remaining arguments null or 0L.
 */
package com.dranevia.social.ui.u2

internal object U2VideoListsLambda27 : (Q0.m_2, Int) -> Unit {

    override fun invoke(composer: Q0.m_2, i: Int) {
        // Skip when the arguments are unchanged and the composer allows it.
        if ((i and 3) == 2) {
            val composerImpl = composer as Q0.q_2
            if (composerImpl.D()) {
                composerImpl.Q()
                return
            }
        }
        M0.t2_2.a(C5.C_2.j(), "Remove from Trail", null, 0L, composer, 48, 12)
    }
}
