/*
 * Reads O6.a through the composer and passes the e field of the result, with the literal
 * "Settings", to g6.b.
 */
package com.dranevia.social.ui.settings

import M0.N6
import M0.O6
import M0.g6
import androidx.compose.runtime.Composer

/** Top bar title "Settings", styled from the current typography. */
object ComposableSingletonsSettingsScreensKt1 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The composer is cast to Q0.q_2 so that l can be called; any other Composer makes the
        // cast throw ClassCastException.
        val localTypography = O6.a
        g6.b(
            "Settings", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            ((composer as Q0.q_2).l(localTypography) as N6).e, composer, 6, 0, 65534
        )
    }
}
