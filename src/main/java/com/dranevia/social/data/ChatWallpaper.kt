/*
 * Lists the wallpaper presets for a chat, each with the label shown to users. It is serializable
 * with kotlinx.serialization, which stores enum constant names by default.
 */
package com.dranevia.social.data

/**
 * The chat wallpaper presets a user can pick, each with its display label.
 */
@kotlinx.serialization.Serializable
enum class ChatWallpaper(val label: String) {
    /**
     * Renaming a constant changes its serialized name, but a label can change freely.
     */
    None("None"),
    Waves("Waves"),
    Deep("Deep sea"),
    Dots("Bubbles"),
    Gradient("Gradient"),
    Currents("Currents"),
    Rising("Rising bubbles"),
    Aurora("Aurora"),
    Caustics("Sunlit shallows"),
    Kelp("Kelp forest"),
    Jellies("Moon jellies"),
    PolarLights("Polar lights"),
    Rain("Rain on the sea"),
    Plankton("Glowing plankton");
}
