/*
 * Passes the text "Cancel" to b; the RowScope argument goes unused, as in
 * ComposableSingletonsU2Identity35.
 */
package com.dranevia.social.ui.u2

import M0.b
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsU2Identity31 {
    @Composable
    fun invoke(scope: RowScope) {
        b(text="Cancel")
    }
}
