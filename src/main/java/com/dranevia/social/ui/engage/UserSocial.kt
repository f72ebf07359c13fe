/*
 * Immutable value pairing an on/off flag and a prompt text with two long counts.
 */
package com.dranevia.social.ui.engage

data class UserSocial(
    val askOn: Boolean,
    val prompt: String,
    val bulletins: Long,
    val answers: Long,
)
