/*
 * Draws the icon from s_2.n() with a null content description, so accessibility services treat it
 * as decorative.
 */
package com.dranevia.social.ui.home

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import m4.s_2

internal object ComposableSingletonsExploreKt10 {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = s_2.n(),
            contentDescription = null
        )
    }
}
