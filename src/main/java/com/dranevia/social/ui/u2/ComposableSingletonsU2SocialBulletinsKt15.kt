/*
 * Holds the Report label lambda. Changed values 0, 1 or 3 always render it, while 2 renders it
 * only when D() returns false.
 */
package com.dranevia.social.ui.u2

import M0.g6

internal object ComposableSingletonsU2SocialBulletinsKt11 {
    @JvmField
    val lambda_15 = Y0.a_2(
        26780074,
        { composer: Q0.m_2, changed: Int ->
            if ((changed and 3) == 2 && (composer as Q0.q_2).D()) {
                composer.Q()
            } else {
                g6.b("Report", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 6, 0, 131070)
            }
        },
        false
    )
}
