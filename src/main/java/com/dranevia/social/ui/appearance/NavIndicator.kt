/*
 * Navigation indicator styles, each carrying its user-facing label text.
 */
package com.dranevia.social.ui.appearance

import kotlinx.serialization.Serializable

@Serializable
enum class NavIndicator(val label: String) { Pill("Pill"), Dot("Dot"), Line("Underline"), Glow("Glow"), Tint("Colour only") }
