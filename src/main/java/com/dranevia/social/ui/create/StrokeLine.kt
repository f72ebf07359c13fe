/*
 * One stroke as an ordered list of points, plus its color and width.
 */
package com.dranevia.social.ui.create

import androidx.compose.ui.geometry.Offset

data class StrokeLine(
    val points: List<Offset>,
    val color: Int,
    val width: Float,
)
