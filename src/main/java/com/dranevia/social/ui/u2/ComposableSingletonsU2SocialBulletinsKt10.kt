/*
 * Holds one shared three-argument lambda that renders the Remove option label. It ignores its
 * t0.q0_2 argument and skips via Q() under the 0x11 mask test.
 */
package com.dranevia.social.ui.u2

import M0.g6
import P5.f_2

internal object ComposableSingletonsU2SocialBulletinsKt6 {
    @JvmStatic
    val lambda_10: f_2 = Y0.a_2(
        1109110069,
        { _: t0.q0_2, composer: Q0.m_2, changed: Int ->
            if ((changed and 0x11) == 16 && (composer as Q0.q_2).D()) {
                composer.Q()
            } else {
                g6.b("Remove option", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 6, 0, 131070)
            }
        },
        false
    )
}
