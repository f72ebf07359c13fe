/*
 * Turns a loosely typed author map into a DiscAuthor, filling non-null defaults for the name
 * fields.
 */
package com.dranevia.social.ui.engage

import com.dranevia.social.data.map
import com.dranevia.social.data.str

/** A post author, decoded from a JSON map. */
data class DiscAuthor(
    val id: String?,
    val username: String,
    val displayName: String,
    val avatar: String?,
    val badges: Map<String, Any?>,
    val ribbonText: String?,
    val ribbonColor: String?,
) {
    companion object {
        fun of(m: Map<String, Any?>): DiscAuthor {
            // The ribbon's text and color come from this nested map, not from the author's top
            // level.
            val r = map(m["ribbon"])
            // A missing username becomes "deleted", while displayName falls back to the raw
            // username and then to "", never to "deleted".
            return DiscAuthor(
                id = str(m["id"]),
                username = str(m["username"]) ?: "deleted",
                displayName = str(m["displayName"]) ?: str(m["username"]) ?: "",
                avatar = str(m["avatar"]),
                badges = map(m["badges"]),
                ribbonText = str(r["text"]),
                ribbonColor = str(r["color"]),
            )
        }
    }
}
