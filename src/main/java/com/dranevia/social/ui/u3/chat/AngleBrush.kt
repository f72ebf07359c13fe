/*
 * Builds a two-colour linear gradient along a given angle in degrees, with its line centred on the
 * shape and scaled to its width and height.
 */
package com.dranevia.social.ui.u3.chat

import android.graphics.Shader
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.ShaderBrush
import kotlin.math.cos
import kotlin.math.sin

data class AngleBrush(val a: Color, val b: Color, val angle: Int) : ShaderBrush() {
  override fun createShader(size: Size): Shader {
    val r = Math.toRadians(angle.toDouble())
    val cx = size.width / 2f
    val cy = size.height / 2f
    // The endpoints lie on the ellipse inscribed in the size, with y pointing down: 100x100 at
    // 135° gives dx≈-35.4, dy≈35.4, so the gradient runs from (85.4,14.6) to (14.6,85.4).
    val dx = size.width * cos(r).toFloat() / 2f
    val dy = size.height * sin(r).toFloat() / 2f
    return LinearGradientShader(Offset(cx - dx, cy - dy), Offset(cx + dx, cy + dy), listOf(a, b))
  }
}
