/*
 * Hands the fixed text "Add a comment" and the composer to g6.b, unless the guard sends control to
 * Q().
 */
package com.dranevia.social.ui.u2

import M0.g6
import Q0.m_2
import Q0.q_2

internal object U2SocialBulletinsLambda4 : Function2<m_2?, Int, Unit> {
    override fun invoke(
        `$composer`: m_2?,
        `$changed`: Int,
    ) {
        // $changed = 2 masks to 2 and defers to D(). $changed = 0 masks to 0, so g6.b always runs.
        if ((`$changed` and 3) == 2 && (`$composer` as q_2).D()) (`$composer` as q_2).Q()
        else g6.b("Add a comment", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, `$composer`, 0b000110, 0, 131070)
    }
}
