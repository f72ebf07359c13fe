package com.dranevia.social.ui.settings

import o1.f_2
import P5.e_2

/**
 * Definiţia unei secţiuni din Settings.
 */
data class SectionDef(
    val id: String,
    val title: String,
    val icon: f_2,
    val summary: e_2,
)
