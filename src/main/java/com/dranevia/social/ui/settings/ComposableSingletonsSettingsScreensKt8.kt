/*
 * Identical to Kt2: H.p_2.i() and "Back" go to t2_2.a with the same trailing integers.
 */
package com.dranevia.social.ui.settings

import M0.t2_2
import androidx.compose.runtime.Composer

object ComposableSingletonsSettingsScreensKt8 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        t2_2.a(H.p_2.i(), "Back", null, 0L, composer, 48, 12)
    }
}
