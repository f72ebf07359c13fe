/*
 * Calls M0.t2_2.a with C5.n_2.j() and the composer, leaving the string argument null. Lambda23
 * makes the identical call.
 */
package com.dranevia.social.ui.u2

internal object U2VideoListsLambda2 : (Q0.m_2, Int) -> Unit {

    override fun invoke(composer: Q0.m_2, i: Int) {
        // Skip when the arguments are unchanged and the composer allows it.
        if ((i and 3) == 2) {
            val composerImpl = composer as Q0.q_2
            if (composerImpl.D()) {
                composerImpl.Q()
                return
            }
        }
        M0.t2_2.a(C5.n_2.j(), null, null, 0L, composer, 48, 12)
    }
}
