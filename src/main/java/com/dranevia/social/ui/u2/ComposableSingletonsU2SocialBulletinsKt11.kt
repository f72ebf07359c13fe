/*
 * Holds the single Edit label lambda. Like the other two-argument lambdas, it renders unless the
 * low two bits of changed equal 2 and D() is true.
 */
package com.dranevia.social.ui.u2

import M0.g6

internal object ComposableSingletonsU2SocialBulletinsKt7 {
    @JvmField
    val lambda_11 = Y0.a_2(
        1696697570,
        { composer: Q0.m_2, changed: Int ->
            if ((changed and 3) == 2 && (composer as Q0.q_2).D()) {
                composer.Q()
            } else {
                g6.b("Edit", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 6, 0, 131070)
            }
        },
        false
    )
}
