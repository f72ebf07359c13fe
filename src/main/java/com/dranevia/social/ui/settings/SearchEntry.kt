package com.dranevia.social.ui.settings

/**
 * Singur item searchable.
 */
data class SearchEntry(
    val title: String,
    val section: String,
    val keywords: String = "",
)
