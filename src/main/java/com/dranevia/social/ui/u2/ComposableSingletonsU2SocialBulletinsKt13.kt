/*
 * Holds the Remove (moderator) label lambda, stored with @JvmField so that Java callers read it as
 * a plain static field on the object.
 */
package com.dranevia.social.ui.u2

import M0.g6

internal object ComposableSingletonsU2SocialBulletinsKt9 {
    @JvmField
    val lambda_13 = Y0.a_2(
        1541357364,
        { composer: Q0.m_2, changed: Int ->
            if ((changed and 3) == 2 && (composer as Q0.q_2).D()) {
                composer.Q()
            } else {
                g6.b("Remove (moderator)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 6, 0, 131070)
            }
        },
        false
    )
}
