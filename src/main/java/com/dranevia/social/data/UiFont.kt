package com.dranevia.social.data

import kotlinx.serialization.Serializable

// Built-in font choices, each with its display label.
@Serializable
enum class UiFont(val label: String) { System("System"), Inter("Inter"), Manrope("Manrope"), Outfit("Outfit"), Sora("Sora"), Lexend("Lexend"), DMSans("DM Sans"), SpaceGrotesk("Space Grotesk"), Nunito("Nunito"), Quicksand("Quicksand"), Comfortaa("Comfortaa"), Playfair("Playfair"), Lora("Lora"), JetBrainsMono("JetBrains Mono"), Serif("Serif"), SystemMono("Typewriter"), Handwritten("Handwritten"), Condensed("Condensed"), Casual("Casual"), Light("Light"), Fredoka("Fredoka"), Poppins("Poppins"), Montserrat("Montserrat"), Caveat("Caveat"), SmallCaps("Small caps"), Righteous("Retro"), Anton("Loud"), Oswald("Oswald"), Teko("Teko"), BebasNeue("Bebas Neue"), ArchivoBlack("Archivo Black"), AbrilFatface("Abril Fatface"), Lobster("Lobster"), DancingScript("Dancing Script"), Shrikhand("Shrikhand"), Pacifico("Pacifico"), Bangers("Bangers"), Bungee("Bungee"), Pixel("Pixel") }
