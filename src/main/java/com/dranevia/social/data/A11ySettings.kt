/*
 * Serializable accessibility toggles whose defaults fill absent keys, with alt-text prompts and
 * haptics on.
 */
package com.dranevia.social.data

import kotlinx.serialization.Serializable

@Serializable
data class A11ySettings(
    val reduceMotion: Boolean = false,
    val captions: Boolean = false,
    val altTextPrompt: Boolean = true,
    val haptics: Boolean = true,
)
