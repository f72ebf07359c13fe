/*
 * One bubble style: optional shape, radius and colours, plus gradient angle and alpha.
 */
package com.dranevia.social.ui.u3.chat

import kotlinx.serialization.Serializable

@Serializable
data class BubbleSpec(
  val shape: BubbleShape? = null,
  val radius: Float? = null,
  val color: Int? = null,
  val color2: Int? = null,
  val angle: Int = 135,
  val alpha: Float = 1f,
  val textColor: Int? = null,
) {
  /**
   * Uses data-class equality against all defaults, so angle 90 alone makes it false.
   */
  val isDefault: Boolean get() = this == BubbleSpec()
}
