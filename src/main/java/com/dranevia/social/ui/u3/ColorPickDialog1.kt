/*
 * An OK button that, when tapped, hands the stored colour to onPick as a packed ARGB int, passed
 * through Compose Color and back.
 */
package com.dranevia.social.ui.u3

import com.dranevia.social.ui.appearance.*

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

internal class ColorPickDialog1(private val onPick: (Int) -> Unit, private val col: Int) {
    @Composable
    operator fun invoke() {
        TextButton(onClick = { onPick(Color(col).toArgb()) }) {
            Text("OK")
        }
    }
}
