/*
 * Immutable ping record whose link may be null; equality covers all five fields.
 */
package com.dranevia.social.ui.engage

data class EngPing(
    val id: String,
    val title: String,
    val body: String,
    val link: String?,
    val at: Long,
)
