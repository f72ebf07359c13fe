/*
 * Holds a Delete label lambda. Unlike the Delete label in the ask composer, it passes 0L in the
 * third slot and uses no deleteColor.
 */
package com.dranevia.social.ui.u2

import M0.g6

internal object ComposableSingletonsU2SocialBulletinsKt8 {
    @JvmField
    val lambda_12 = Y0.a_2(
        173676215,
        { composer: Q0.m_2, changed: Int ->
            if ((changed and 3) == 2 && (composer as Q0.q_2).D()) {
                composer.Q()
            } else {
                g6.b("Delete", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 6, 0, 131070)
            }
        },
        false
    )
}
