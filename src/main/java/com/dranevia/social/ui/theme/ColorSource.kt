/*
 * Where theme colors come from; names persist, labels only display.
 */
package com.dranevia.social.ui.theme

import kotlinx.serialization.Serializable

@Serializable
enum class ColorSource(val label: String) { Preset("Preset"), System("Material You"), Custom("Custom") }
