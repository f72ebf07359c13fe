/*
 * Composable lambda that shows the fixed text "New Current".
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.Composable

object U2VideoListsSingleton60 {
    val staticLambda27: @Composable () -> Unit = { }
}
