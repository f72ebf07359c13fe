/*
 * Passes T3_2.g a reference to onBackClick, with ComposableSingletonsSettingsScreensKt.lambda_2
 * (the "Back" arrow icon) as its sixth argument.
 */
package com.dranevia.social.ui.settings

import M0.T3_2
import androidx.compose.runtime.Composer
import com.dranevia.social.ui.Nav

/** Back button that pops the navigation stack. */
object ComposableSingletonsSettingsScreensKt3 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Kt9 makes the same call.
        T3_2.g(::onBackClick, null, false, null, null, ComposableSingletonsSettingsScreensKt.lambda_2, composer, 196614, 30)
    }

    private fun onBackClick() {
        Nav.pop()
    }
}
