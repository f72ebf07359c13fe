/*
 * Passes T3_2.g a reference to onBackClick, with ComposableSingletonsSettingsScreensKt.lambda_10
 * as its sixth argument.
 */
package com.dranevia.social.ui.settings

import M0.T3_2
import androidx.compose.runtime.Composer
import com.dranevia.social.ui.Nav

/** Back button that pops the navigation stack. */
object ComposableSingletonsSettingsScreensKt3 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Kt9 makes the same call except that it passes lambda_2 in place of lambda_10.
        T3_2.g(::onBackClick, null, false, null, null, ComposableSingletonsSettingsScreensKt.lambda_10, composer, 196614, 30)
    }

    private fun onBackClick() {
        Nav.pop()
    }
}
