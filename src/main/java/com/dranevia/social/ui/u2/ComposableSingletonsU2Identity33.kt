/*
 * Passes the text "Create" to b; the RowScope argument is accepted but never read.
 */
package com.dranevia.social.ui.u2

import M0.b
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsU2Identity33 {
    @Composable
    fun invoke(scope: RowScope) {
        b(text="Create")
    }
}
