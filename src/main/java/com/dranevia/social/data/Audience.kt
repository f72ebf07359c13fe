/*
 * Names audience levels, each pairing a stored id with a display label.
 */
package com.dranevia.social.data

import kotlinx.serialization.Serializable

@Serializable
enum class Audience(val id: String, val label: String) {
    Everyone("everyone", "Everyone"),
    Following("following", "People I follow"),
    Nobody("nobody", "Nobody");

    companion object {
        /**
         * Unknown or null ids fall back to Everyone.
         */
        fun of(value: String?): Audience = entries.firstOrNull { it.id == value } ?: Everyone
    }
}
