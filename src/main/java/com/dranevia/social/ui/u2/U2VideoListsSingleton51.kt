/*
 * Composable lambda that draws a back bar titled "Launch".
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.Composable
import com.dranevia.social.ui.common.BackBar

object U2VideoListsSingleton51 {
    val staticLambda114: @Composable () -> Unit = { BackBar("Launch") }
}
