/*
 * Passes the fixed text "e.g. Harbour beat" and the composer to g6.b, or calls Q() when the guard
 * holds.
 */
package com.dranevia.social.ui.u2

import M0.g6
import Q0.m_2
import Q0.q_2

internal object U2SocialPagesLambda13 : Function2<m_2?, Int, Unit> {
    override fun invoke(
        `$composer`: m_2?,
        `$changed`: Int,
    ) {
        // The composer is cast to q_2 only after the mask test passes, as with $changed = 2.
        if ((`$changed` and 3) == 2 && (`$composer` as q_2).D()) (`$composer` as q_2).Q()
        else g6.b("e.g. Harbour beat", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, `$composer`, 0b000110, 0, 131070)
    }
}
