/*
 * Draws a single Chevron and takes no parameters, scope or state.
 */
package com.dranevia.social.ui.settings

import androidx.compose.runtime.Composable

@Composable
private fun sectionsLambda1() {
    Chevron()
}
