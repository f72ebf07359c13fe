package com.dranevia.social.ui.u3.chat

import androidx.compose.ui.graphics.Color

/** One particle's starting state. */
class Particle(
    val x: Float,
    val y: Float,
    val vx: Float,
    val vy: Float,
    val r: Float,
    val c: Color,
    val spin: Float,
    val delay: Float,
    val k: Int,
)
