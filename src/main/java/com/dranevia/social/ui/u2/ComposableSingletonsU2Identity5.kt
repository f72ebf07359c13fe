/*
 * Calls BackBar with the title string "Your flair" and no other arguments.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.Composable
import com.dranevia.social.ui.common.BackBar

internal object ComposableSingletonsU2Identity5 {
    @Composable
    fun invoke() {
        BackBar("Your flair")
    }
}
