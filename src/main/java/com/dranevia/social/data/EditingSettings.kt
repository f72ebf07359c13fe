/*
 * Serializable editing toggles, both on by default and optional when decoded.
 */
package com.dranevia.social.data

import kotlinx.serialization.Serializable

@Serializable
data class EditingSettings(
    val showEditInWake: Boolean = true,
    val offerPostAfterWake: Boolean = true
)
