/*
 * Serializable night-mode setting: an on flag, a nullable preset defaulting to "Abyss", and an
 * integer seed.
 */
package com.dranevia.social.ui.appearance

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.dranevia.social.ui.u3.NightLook")
data class NightLook(val on: Boolean = false, val preset: String? = "Abyss", val seed: Int = 0xFF1A237E.toInt())
