/*
 * Passes the fixed text "Name your sound" and the composer to g6.b, or calls Q() when the guard
 * holds.
 */
package com.dranevia.social.ui.u2

import M0.g6
import Q0.m_2
import Q0.q_2

internal object U2SocialPagesLambda12 : Function2<m_2?, Int, Unit> {
    override fun invoke(
        `$composer`: m_2?,
        `$changed`: Int,
    ) {
        // For example, $changed = 3 masks to 3, not 2, so g6.b runs without consulting D().
        if ((`$changed` and 3) == 2 && (`$composer` as q_2).D()) (`$composer` as q_2).Q()
        else g6.b("Name your sound", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, `$composer`, 0b000110, 0, 131070)
    }
}
