/*
 * Passes "Revoke" to b with the deleteColor() tint, the same pairing
 * ComposableSingletonsU2Identity30 uses for "Delete".
 */
package com.dranevia.social.ui.u2

import M0.b
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.theme.deleteColor

internal object ComposableSingletonsU2Identity39 {
    @Composable
    fun invoke(scope: RowScope) {
        b(text="Revoke", color=deleteColor())
    }
}
