/*
 * Passes T3_2.g a reference to onBackClick, with ComposableSingletonsSettingsScreensKt.lambda_2 as
 * its sixth argument.
 */
package com.dranevia.social.ui.settings

import M0.T3_2
import androidx.compose.runtime.Composer
import com.dranevia.social.ui.Nav

/** Back button that pops the navigation stack. */
object ComposableSingletonsSettingsScreensKt9 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Matches Kt3's call, so both handlers end in Nav.pop.
        T3_2.g(::onBackClick, null, false, null, null, ComposableSingletonsSettingsScreensKt.lambda_2, composer, 196614, 30)
    }

    private fun onBackClick() {
        Nav.pop()
    }
}
