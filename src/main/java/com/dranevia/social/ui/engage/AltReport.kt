/*
 * Labels a list of AltGroup entries with a checked Long and note.
 */
package com.dranevia.social.ui.engage

data class AltReport(
    val label: String, val checked: Long, val groups: List<AltGroup>, val note: String,
)
