/*
 * Shows a BackBar titled "Deep Dive details" and is called by lambda_2.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.Composable
import com.dranevia.social.ui.common.BackBar

internal object ComposableSingletonsU2VideoNewKt6 {

    @Composable
    fun lambda() {
        BackBar("Deep Dive details");
    }
}
