/*
 * Supplies one lazy list item that holds only a Spacer, which adds empty room wherever it is
 * placed.
 */
package com.dranevia.social.ui.profile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.custom.LocalTabBarInset

/**
 * Bottom clearance: pads the last rows by the tab bar inset plus slack so nothing hides behind the bar.
 */
@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsProfileScreensKt17 : @Composable (LazyItemScope) -> Unit {
    @Composable
    override operator fun invoke(`$this$item`: LazyItemScope) {
        // The inset is read from the composition local, so a change to it recomposes this item.
        // For example, an inset of 56.dp gives a spacer 152.dp tall.
        Spacer(Modifier.height(96.dp + LocalTabBarInset.current))
    }
}
