/*
 * Holds one announcement; the read flag feeds the unread count.
 */
package com.dranevia.social.ui.u5b

data class OfficialItem(
    val id: String,
    val title: String,
    val text: String,
    val link: String?,
    val at: Long,
    val read: Boolean,
)
