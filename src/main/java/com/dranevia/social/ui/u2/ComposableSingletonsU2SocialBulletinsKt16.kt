/*
 * Holds a Comments icon lambda whose fourth argument is looked up through the composer each time
 * it renders.
 */
package com.dranevia.social.ui.u2

import M0.z0_2

internal object ComposableSingletonsU2SocialBulletinsKt12 {
    @JvmField
    val lambda_16 = Y0.a_2(
        -1770469128,
        { composer: Q0.m_2, changed: Int ->
            if ((changed and 3) == 2 && (composer as Q0.q_2).D()) {
                composer.Q()
            } else {
                val icon = z.c_2.i()
                val colorSchemeLocal: Q0.Z0_2 = M0.B0_2.a
                // The result of l(colorSchemeLocal) is cast to z0_2, and its s value is passed as
                // that fourth argument.
                M0.t2_2.a(icon, "Comments", null, ((composer as Q0.q_2).l(colorSchemeLocal) as z0_2).s, composer,
                    48, 4)
            }
        },
        false
    )
}
