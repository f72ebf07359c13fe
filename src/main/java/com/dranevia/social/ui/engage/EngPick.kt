/*
 * Immutable pick record; equality and copy span all eight fields.
 */
package com.dranevia.social.ui.engage

data class EngPick(
    val id: String,
    val kind: String,
    val target: String,
    val surface: String,
    val until: Long,
    val note: String,
    val live: Boolean,
    val label: String,
)
