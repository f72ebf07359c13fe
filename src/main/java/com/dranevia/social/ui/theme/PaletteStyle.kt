/*
 * Serializable palette styles; kotlinx serialization stores constant names, so renaming a constant
 * breaks saved values, while labels can change freely.
 */
package com.dranevia.social.ui.theme

import kotlinx.serialization.Serializable

/** Material palette styles with their display labels. */
@Serializable
enum class PaletteStyle(val label: String) {
    TonalSpot("Tonal"),
    Vibrant("Vibrant"),
    Expressive("Expressive"),
    FruitSalad("Fruit salad"),
    Rainbow("Rainbow"),
    Content("Content"),
    Muted("Muted"),
    Fidelity("Fidelity"),
    Monochrome("Monochrome"),
}
