/*
 * Passes the result of m4.s_2.n() to t2_2.a with null in second place, unlike Kt15 and Kt2.
 */
package com.dranevia.social.ui.settings

import M0.t2_2
import androidx.compose.runtime.Composer

object ComposableSingletonsSettingsScreensKt14 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        t2_2.a(m4.s_2.n(), null, null, 0L, composer, 48, 12)
    }
}
