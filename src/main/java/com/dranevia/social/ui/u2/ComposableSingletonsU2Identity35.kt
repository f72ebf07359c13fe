/*
 * Passes "Cancel" to b exactly as ComposableSingletonsU2Identity31 does; the RowScope argument is
 * unused.
 */
package com.dranevia.social.ui.u2

import M0.b
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsU2Identity35 {
    @Composable
    fun invoke(scope: RowScope) {
        b(text="Cancel")
    }
}
