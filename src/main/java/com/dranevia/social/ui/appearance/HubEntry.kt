package com.dranevia.social.ui.appearance

/** A searchable hub entry: its title, where it lives, and how to jump to it. */
data class HubEntry(
    val title: String,
    val where: String,
    val keywords: String = "",
    val go: () -> Unit,
)
