/*
 * Pairs a DiscPost with its report count and reasons text.
 */
package com.dranevia.social.ui.engage

data class DiscReport(val post: DiscPost, val count: Long, val reasons: String)
