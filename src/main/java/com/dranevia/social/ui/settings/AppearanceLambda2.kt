/*
 * Draws one Chevron, with no parameters, scope receiver or state.
 */
package com.dranevia.social.ui.settings

import androidx.compose.runtime.Composable

@Composable
private fun appearanceLambda2() {
    Chevron()
}
