/*
 * Emits SavedSection() as one lazy list item; the LazyItemScope receiver is accepted to fit the
 * item slot but goes unused.
 */
package com.dranevia.social.ui.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsProfileScreensKt16 : @Composable (LazyItemScope) -> Unit {
    @Composable
    override operator fun invoke(`$this$item`: LazyItemScope) {
        SavedSection()
    }
}
