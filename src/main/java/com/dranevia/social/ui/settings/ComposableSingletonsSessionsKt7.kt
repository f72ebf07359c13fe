/*
 * Provides the "New device" title text as a parameterless composable lambda.
 */
package com.dranevia.social.ui.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsSessionsKt7 {

    val content: @Composable () -> Unit = {
        Text("New device")
    }

}
