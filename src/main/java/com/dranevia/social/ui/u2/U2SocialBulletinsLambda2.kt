/*
 * Passes the fixed text "Edit bulletin" and the composer to g6.b, or calls Q() on the composer
 * when the guard holds.
 */
package com.dranevia.social.ui.u2

import M0.g6
import Q0.m_2
import Q0.q_2

internal object U2SocialBulletinsLambda2 : Function2<m_2?, Int, Unit> {
    override fun invoke(
        `$composer`: m_2?,
        `$changed`: Int,
    ) {
        // The cast only happens when $changed and 3 equals 2. For example, $changed = 6 masks to
        // 2, so D() then picks the branch.
        if ((`$changed` and 3) == 2 && (`$composer` as q_2).D()) (`$composer` as q_2).Q()
        else g6.b("Edit bulletin", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, `$composer`, 0b000110, 0, 131070)
    }
}
