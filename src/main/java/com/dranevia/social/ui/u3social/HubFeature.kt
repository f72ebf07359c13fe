package com.dranevia.social.ui.u3social

/**
 * One feature shown on the U3 hub. `icon` is optional.
 */
data class HubFeature(
    val id: String,
    val name: String,
    val description: String,
    val icon: String?,
    val status: String,
)
