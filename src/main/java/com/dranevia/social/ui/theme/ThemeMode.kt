/*
 * Theme modes chosen in appearance settings, each with its display label.
 */
package com.dranevia.social.ui.theme

import kotlinx.serialization.Serializable

@Serializable
enum class ThemeMode(val label: String) { System("System"), Light("Light"), Dark("Dark"), Black("AMOLED black"), Scheduled("Scheduled") }
