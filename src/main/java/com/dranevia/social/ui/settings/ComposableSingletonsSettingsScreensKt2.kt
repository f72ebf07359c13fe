/*
 * Passes H.p_2.i() and "Back" to t2_2.a; Kt8 makes the same call with the same arguments.
 */
package com.dranevia.social.ui.settings

import M0.t2_2
import androidx.compose.runtime.Composer

object ComposableSingletonsSettingsScreensKt2 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        t2_2.a(H.p_2.i(), "Back", null, 0L, composer, 48, 12)
    }
}
