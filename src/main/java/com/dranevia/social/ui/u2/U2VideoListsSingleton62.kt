/*
 * Lazy-list item lambda that shows the "Calm waters" empty state when nothing is rising yet.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.Composable
import com.dranevia.social.ui.common.BackBar

object U2VideoListsSingleton62 {
    val staticLambda32: @Composable () -> Unit = { BackBar("Your Currents") }
}
