package com.dranevia.social.ui.appearance

import com.dranevia.social.ui.theme.ThemeConfig
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * A shareable snapshot of your look. `v` + unknown keys are forgiving.
 */
@Serializable
data class LookCode(
    val v: Int = 1,
    val app: String = "",
    val name: String? = null,
    val theme: ThemeConfig = ThemeConfig(),
    val font: String? = null,
    val textScale: Float = 1f,
    val corners: Float = 1f,
    val u3: U3Look? = null,
    val extra: Map<String, JsonElement> = emptyMap(),
)
