/*
 * Passes the literal "Search settings" to g6.b and leaves every other argument empty or zero,
 * without first reading anything from the composer.
 */
package com.dranevia.social.ui.settings

import M0.g6
import androidx.compose.runtime.Composer

object ComposableSingletonsSettingsScreensKt13 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        g6.b("Search settings", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
    }
}
