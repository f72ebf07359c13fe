/*
 * Composable content that draws a single Chevron and takes no parameters.
 */
package com.dranevia.social.ui.settings

import androidx.compose.runtime.Composable

@Composable
private fun appearanceLambda1() {
    Chevron()
}
