/*
 * Serializable bubble style choices, each paired with the label shown for it.
 */
package com.dranevia.social.data

import kotlinx.serialization.Serializable

@Serializable
enum class BubbleStyle(val label: String) { Round("Round"), Soft("Soft"), Square("Square"), Outline("Outline") }
