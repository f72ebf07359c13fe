package com.dranevia.social.ui.custom

import kotlinx.serialization.Serializable

/** A single backdrop layer. */
@Serializable
data class BackdropSlot(
    /** Whether this layer is switched off. */
    val off: Boolean = false,
    /** A photo backdrop, or null. */
    val photo: BackdropPhoto? = null,
    /** A [BackdropLook] backdrop, or null. */
    val look: BackdropLook? = null,
)
