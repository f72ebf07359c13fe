/*
 * Passes the literal "Reset" to g6.b inside a q0_2 scope that invoke receives but does not
 * forward.
 */
package com.dranevia.social.ui.settings

import M0.g6
import androidx.compose.runtime.Composer
import t0.q0_2

object ComposableSingletonsSettingsScreensKt5 : Function3<q0_2, Composer, Int, Unit> {
    override fun invoke(scope: q0_2, composer: Composer, changed: Int) {
        g6.b("Reset", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
    }
}
