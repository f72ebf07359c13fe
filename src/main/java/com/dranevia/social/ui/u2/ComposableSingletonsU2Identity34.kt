/*
 * Calls Chevron with no arguments; invoke itself takes no parameters to pass along.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.Composable
import com.dranevia.social.ui.settings.Chevron

internal object ComposableSingletonsU2Identity34 {
    @Composable
    fun invoke() {
        Chevron()
    }
}
