/*
 * Holds a composable lambda that draws a back bar titled "Devices and sessions".
 */
package com.dranevia.social.ui.settings

import androidx.compose.runtime.Composable
import com.dranevia.social.ui.common.BackBar

internal object ComposableSingletonsSessionsKt1 {

    val content: @Composable () -> Unit = {
        BackBar("Devices and sessions")
    }

}
