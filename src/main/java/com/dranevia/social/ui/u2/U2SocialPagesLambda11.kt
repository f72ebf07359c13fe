/*
 * Supplies a TextButton body that passes the text "Cancel" to g6.b, or calls Q() when the guard
 * holds.
 */
package com.dranevia.social.ui.u2

import M0.g6
import Q0.m_2
import Q0.q_2
import t0.q0_2

internal object U2SocialPagesLambda11 : Function3<q0_2, m_2?, Int, Unit> {
    override fun invoke(`$this$TextButton`: q0_2, `$composer`: m_2?, `$changed`: Int) {
        // $changed = 17 fails the mask test, so the composer is not cast and g6.b always runs.
        if ((`$changed` and 0b10001) == 0b10000 && (`$composer` as q_2).D()) (`$composer` as q_2).Q()
        else g6.b("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, `$composer`, 0b000110, 0, 131070)
    }
}
