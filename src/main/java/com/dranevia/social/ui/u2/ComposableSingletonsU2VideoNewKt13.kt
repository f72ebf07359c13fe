/*
 * Shows a BackBar titled "Edit Deep Dive" and is called by lambda_9.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.Composable
import com.dranevia.social.ui.common.BackBar

internal object ComposableSingletonsU2VideoNewKt13 {

    @Composable
    fun lambda() {
        BackBar("Edit Deep Dive");
    }
}
