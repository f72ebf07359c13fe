/*
 * Models one question to a user, with its status and any answer.
 */
package com.dranevia.social.ui.engage

import com.dranevia.social.data.Post
import com.dranevia.social.data.Snap

/**
 * The answer, answer post and asker fields accept null.
 */
data class Ask(
    val id: String,
    val toUid: String,
    val text: String,
    val anon: Boolean,
    val createdAt: Long,
    val status: String,
    val answer: String?,
    val answerPostId: String?,
    val answerPost: Post?,
    val answeredAt: Long,
    val asker: Snap?,
    val askerId: String?,
)
