/*
 * Navigation icon style choices, each carrying its user-facing label.
 */
package com.dranevia.social.ui.appearance

import kotlinx.serialization.Serializable

@Serializable
enum class NavIcons(val label: String) { Mixed("Filled when selected"), Outline("Always outlined"), Filled("Always filled") }
