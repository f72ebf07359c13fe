/*
 * Base of the overlay types; every subtype supplies an id, position, scale and rotation.
 */
package com.dranevia.social.ui.create

/** One authored overlay, free-positioned on the canvas. */
sealed class Layer {
    abstract val id: Long
    abstract val x: Float
    abstract val y: Float
    abstract val scale: Float
    abstract val rot: Float
}
