/*
 * Row content that draws the word Flare as text in one fixed colour.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
internal fun RowScope.U2DevOverlayLambda1() {
    Text("Flare", color = Color(0xFFFFB74D))
}
