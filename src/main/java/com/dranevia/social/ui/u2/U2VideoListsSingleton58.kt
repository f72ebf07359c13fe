package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object U2VideoListsSingleton58 {
    val staticLambda25: @Composable RowScope.() -> Unit = { Text("Now") }
}
