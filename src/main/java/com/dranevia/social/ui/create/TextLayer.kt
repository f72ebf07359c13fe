/*
 * Immutable text overlay. It holds content, font, color and style, plus the position, scale and
 * rotation that every Layer has.
 */
package com.dranevia.social.ui.create

data class TextLayer(
    override val id: Long,
    val text: String,
    val font: String = "inter",
    val color: Int = 0xFFFFFFFF.toInt(),
    val style: Int = 0,
    override val x: Float = 0.5f,
    override val y: Float = 0.45f,
    override val scale: Float = 1f,
    override val rot: Float = 0f,
) : Layer()
