/*
 * Passes the text "Delete" to b, tinted with deleteColor(); the RowScope argument is accepted but
 * never read.
 */
package com.dranevia.social.ui.u2

import M0.b
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.theme.deleteColor

internal object ComposableSingletonsU2Identity30 {
    @Composable
    fun invoke(scope: RowScope) {
        b(text="Delete", color=deleteColor())
    }
}
