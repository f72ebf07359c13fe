package com.dranevia.social.ui.settings

/**
 * One searchable phrase and the id of the section it opens.
 */
data class SearchEntry(
    val text: String,
    val sectionId: String,
    val keywords: String = "",
)
