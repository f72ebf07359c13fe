/*
 * Composable lambda that draws a back bar titled "Your Currents".
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object U2VideoListsSingleton63 {
    val staticLambda35: @Composable () -> Unit = { Text("New Current") }
}
