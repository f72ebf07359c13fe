/*
 * Holds the Copy text label lambda, built once when the object initializes. Every caller receives
 * the same instance rather than a new lambda per use.
 */
package com.dranevia.social.ui.u2

import M0.g6

internal object ComposableSingletonsU2SocialBulletinsKt10 {
    @JvmField
    val lambda_14 = Y0.a_2(
        -304528806,
        { composer: Q0.m_2, changed: Int ->
            if ((changed and 3) == 2 && (composer as Q0.q_2).D()) {
                composer.Q()
            } else {
                g6.b("Copy text", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 6, 0, 131070)
            }
        },
        false
    )
}
