/*
 * Calls t2_2.a with the value of C_2.s() and the string "Send", or calls Q() when the guard holds.
 */
package com.dranevia.social.ui.u2

import C5.C_2
import M0.t2_2
import Q0.m_2
import Q0.q_2

internal object U2SocialBulletinsLambda5 : Function2<m_2?, Int, Unit> {
    override fun invoke(
        `$composer`: m_2?,
        `$changed`: Int,
    ) {
        // For example, $changed = 10 masks to 2, so D() on the cast composer chooses the branch.
        if ((`$changed` and 3) == 2 && (`$composer` as q_2).D()) (`$composer` as q_2).Q()
        else t2_2.a(C_2.s(), "Send", null, 0L, `$composer`, 48, 12)
    }
}
