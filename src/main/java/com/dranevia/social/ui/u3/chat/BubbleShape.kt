/*
 * Lists the selectable bubble outlines, each with a display label, serializable by enum name.
 */
package com.dranevia.social.ui.u3.chat

import kotlinx.serialization.Serializable

@Serializable
enum class BubbleShape(val label: String) {
  Classic("Classic"),
  Round("Round"),
  Pill("Pill"),
  Leaf("Leaf"),
  Square("Square"),
  Cut("Cut corners"),
  Drop("Droplet"),
  Shell("Shell"),
  Tail("Speech tail"),
}
