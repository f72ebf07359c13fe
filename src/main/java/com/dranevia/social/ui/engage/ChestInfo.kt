package com.dranevia.social.ui.engage

/** A chest: its name, item count and optional cover references. */
data class ChestInfo(
    val name: String,
    val count: Long,
    val coverKey: String?,
    val coverB: String?,
)
