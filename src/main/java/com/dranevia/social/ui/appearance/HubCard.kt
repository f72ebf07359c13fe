package com.dranevia.social.ui.appearance

import androidx.compose.ui.graphics.vector.ImageVector

/** A hub card: title, subtitle, icon and the action that opens it. */
data class HubCard(
    val title: String,
    val sub: String,
    val icon: ImageVector,
    val go: () -> Unit,
)
