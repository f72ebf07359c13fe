/*
 * Renders the label for an apply action from the current value in pctDelegate, passed through
 * C5.I_2.z and combined with "Apply " and "%" by w0.t_2.b.
 */
package com.dranevia.social.ui.u2

import M0.g6

internal class ShipyardFeatureScreen2532(
    private val pctDelegate: Q0.X_2,
) : Function3<t0.q0_2, Q0.m_2?, Int, Unit> {
    override fun invoke(`$this$TextButton`: t0.q0_2, composer: Q0.m_2?, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as Q0.q_2
            if (composerImpl.D()) {
                composerImpl.Q()
                return
            }
        }
        g6.b(
            w0.t_2.b(
                C5.I_2.z(`U2DevShipyardKt$ShipyardFeatureScreen$2`.`invoke$lambda$2`(pctDelegate)),
                "Apply ",
                "%"
            ),
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            0,
            0,
            131070
        )
    }
}
