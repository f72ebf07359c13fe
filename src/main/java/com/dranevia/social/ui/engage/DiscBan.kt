package com.dranevia.social.ui.engage

/** A ban on a user: until when, why, and who issued it. */
data class DiscBan(
    val user: DiscAuthor,
    val until: Long,
    val reason: String,
    val by: String?,
) {
    /** A ban without an end date. */
    val permanent: Boolean get() = until <= 0L
}
