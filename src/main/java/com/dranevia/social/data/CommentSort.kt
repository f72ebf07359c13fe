/*
 * Lists the comment orderings with display labels, serializable through kotlinx.serialization.
 */
package com.dranevia.social.data

import kotlinx.serialization.Serializable

@Serializable
enum class CommentSort(val label: String) {
    Top("Top"), New("New"), Controversial("Controversial"),
}
