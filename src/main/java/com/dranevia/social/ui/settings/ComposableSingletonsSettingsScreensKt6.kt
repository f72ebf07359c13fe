/*
 * Makes the same call as Kt5 with "Cancel" in place of "Reset", and receives the same q0_2 scope
 * type.
 */
package com.dranevia.social.ui.settings

import M0.g6
import androidx.compose.runtime.Composer
import t0.q0_2

object ComposableSingletonsSettingsScreensKt6 : Function3<q0_2, Composer, Int, Unit> {
    override fun invoke(scope: q0_2, composer: Composer, changed: Int) {
        g6.b("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
    }
}
