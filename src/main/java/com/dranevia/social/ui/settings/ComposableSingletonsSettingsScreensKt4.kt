/*
 * Makes three calls in fixed order inside a q0_2 scope: t2_2.a with B6.l_2.u(), then t0.e_2.b with
 * the value c_2.s builds from c1.n_2.b and 8f, then g6.b with "Reset this section".
 */
package com.dranevia.social.ui.settings

import M0.g6
import M0.t2_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composer
import t0.q0_2

object ComposableSingletonsSettingsScreensKt4 : Function3<q0_2, Composer, Int, Unit> {
    override fun invoke(scope: q0_2, composer: Composer, changed: Int) {
        t2_2.a(B6.l_2.u(), null, null, 0L, composer, 48, 12)
        t0.e_2.b(composer, c_2.s(c1.n_2.b, 8f))
        g6.b("Reset this section", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
    }
}
