/*
 * Holds one comment: its author id and Snap, text, creation time and deletion flag.
 */
package com.dranevia.social.ui.engage

import com.dranevia.social.data.Snap

data class BComment(
    val id: String, val authorId: String, val author: Snap,
    val text: String, val createdAt: Long, val deleted: Boolean,
)
