/*
 * Holds one shared lambda, built once through Y0.a_2, that draws the a.a_2.t() icon described as
 * More.
 */
package com.dranevia.social.ui.u2

internal object ComposableSingletonsU2SocialBulletinsKt {
    @JvmField
    val lambda_1 = Y0.a_2(
        -1855415271,
        { composer: Q0.m_2, changed: Int ->
            if ((changed and 3) == 2 && (composer as Q0.q_2).D()) {
                composer.Q()
            } else {
                M0.t2_2.a(a.a_2.t(), "More", null, 0L, composer, 48, 12)
            }
        },
        false
    )
}
