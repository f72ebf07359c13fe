/*
 * Forwards a nullable flair to flairEffect as a composable Modifier extension.
 */
package com.dranevia.social.ui.engage

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Public entry point that applies a [Flair] effect to a modifier. */
object FlairHooks {
    @Composable fun Modifier.effect(flair: Flair?): Modifier = flairEffect(flair)
}
