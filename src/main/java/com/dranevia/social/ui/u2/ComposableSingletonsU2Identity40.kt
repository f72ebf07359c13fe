/*
 * Calls BackBar with the title string "Access & banners" and no other arguments.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.Composable
import com.dranevia.social.ui.common.BackBar

internal object ComposableSingletonsU2Identity40 {
    @Composable
    fun invoke() {
        BackBar("Access & banners")
    }
}
