/*
 * Passes a fixed sentence about restoring defaults to g6.b; unlike Kt4 to Kt6, it takes no scope,
 * only the composer and changed.
 */
package com.dranevia.social.ui.settings

import M0.g6
import androidx.compose.runtime.Composer

object ComposableSingletonsSettingsScreensKt7 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        g6.b("Every setting on this page goes back to its default.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
    }
}
