package com.dranevia.social.ui.engage

/** Remix permissions, sound and counts for a post. */
data class RemixInfo(
    val allow: Map<String, Boolean>,
    val soundId: String,
    val soundTitle: String,
    val soundOriginal: Boolean,
    val counts: Map<String, Long>,
    val postSettings: Map<String, Boolean>,
    val defaults: Map<String, Boolean>?,
)
