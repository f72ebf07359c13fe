/*
 * Draws the icon from C_2.j(), and "Clear" is the label that accessibility services announce for
 * it.
 */
package com.dranevia.social.ui.home

import C5.C_2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsExploreKt11 {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = C_2.j(),
            contentDescription = "Clear"
        )
    }
}
