/*
 * Passes the delegate's current text to w3_2.b along with an update action. The action writes each
 * new string back to the delegate, cut to at most 600 characters.
 */
package com.dranevia.social.ui.u2

import M0.w3_2

internal class DescDialog4(
    private val vDelegate: Q0.b0_2,
) : Function2<Q0.m_2?, Int, Unit> {
    override fun invoke(composer: Q0.m_2?, changed: Int) {
        val composerImpl = composer as Q0.q_2
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 3) == 2 && composerImpl.D()) {
            composerImpl.Q()
            return
        }
        // Read on every run, so the text shown follows the delegate even though the update action
        // is cached.
        val text = U2DevShipyardKt.`DescDialog$lambda$39`(vDelegate)
        composerImpl.W(1038745587)
        val vDelegate = vDelegate
        var cached = composerImpl.M()
        // Built only when the slot holds Q0.l_2.a, with no key check, so the first lambda is
        // reused from then on.
        if (cached == Q0.l_2.a) {
            cached = { s: kotlin.String ->
                U2DevShipyardKt.`DescDialog$lambda$40`(vDelegate, s.take(600))
            }
            composerImpl.g0(cached)
        }
        val updateDescription = cached as (String) -> Unit
        composerImpl.q(false)
        w3_2.b(
            text,
            updateDescription,
            androidx.compose.foundation.layout.c_2.e(c1.n_2.b, 1.0f),
            false,
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            null,
            null,
            null,
            false,
            0,
            3,
            null,
            null,
            null,
            composer,
            432,
            805306368,
            0,
            7864312
        )
    }
}
