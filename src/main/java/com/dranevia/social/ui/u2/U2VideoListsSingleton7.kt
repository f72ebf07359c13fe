/*
 * Composable lambda showing "New Current", the same text as U2VideoListsSingleton6's lambda.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object U2VideoListsSingleton7 {
    val staticLambda9: @Composable () -> Unit = { Text("Name") }
}
