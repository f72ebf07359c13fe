/*
 * Shows a card for the currently selected effect node inside an animated visibility block, and
 * shows nothing while the selection is null. Because selectedDelegate is read during composition,
 * the card recomposes whenever another composable changes the selection.
 */
package com.dranevia.social.ui.u3social.effect

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class EffectBodyAnimatedContent(
    private val selectedDelegate: MutableState<EffectNode?>,
    private val data: RippleEffectData,
) {
    @Composable
    fun invoke(scope: AnimatedVisibilityScope) {
        selectedDelegate.value?.let { node ->
            NodeCard(
                node,
                data.post,
                Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
            )
        }
    }
}
