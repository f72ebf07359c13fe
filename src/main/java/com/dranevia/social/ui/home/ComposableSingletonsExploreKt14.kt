/*
 * Lazy-list item content that receives a LazyItemScope and renders U2VideoExploreRow with its
 * default arguments.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.engage.U2VideoExploreRow

internal object ComposableSingletonsExploreKt14 {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        U2VideoExploreRow()
    }
}
