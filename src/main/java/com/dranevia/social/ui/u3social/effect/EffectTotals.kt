package com.dranevia.social.ui.u3social.effect

/** The lifetime counts of a post. */
data class EffectTotals(
    val views: Long, val likes: Long, val reposts: Long, val quotes: Long, val shares: Long,
    val saves: Long, val comments: Long,
)
