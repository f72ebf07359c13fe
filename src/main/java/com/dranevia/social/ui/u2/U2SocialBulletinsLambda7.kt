/*
 * Calls t2_2.a with C_2.j(), the string "Delete comment" and a value built by c_2.o from c1.n_2.b
 * and 16, unless Q() runs instead.
 */
package com.dranevia.social.ui.u2

import C5.C_2
import M0.t2_2
import Q0.m_2
import Q0.q_2

internal object U2SocialBulletinsLambda7 : Function2<m_2?, Int, Unit> {
    override fun invoke(
        `$composer`: m_2?,
        `$changed`: Int,
    ) {
        // A null composer fails the cast only when the low bits of $changed equal 2.
        if ((`$changed` and 3) == 2 && (`$composer` as q_2).D()) (`$composer` as q_2).Q()
        else t2_2.a(
            C_2.j(),
            "Delete comment",
            androidx.compose.foundation.layout.c_2.o(c1.n_2.b, 16),
            0L,
            `$composer`,
            432,
            8
        )
    }
}
