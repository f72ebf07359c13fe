/*
 * Composable lambda that shows the fixed text "Name".
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object U2VideoListsSingleton8 {
    val staticLambda11: @Composable RowScope.() -> Unit = { Text("Edit") }
}
