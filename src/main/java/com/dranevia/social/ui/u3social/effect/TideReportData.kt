/*
 * Holds one report window's figures between from and to: activity counts, engagement received, the
 * top post and short, best day, peak hour, and fan-to-count and tag-to-count pairs.
 */
package com.dranevia.social.ui.u3social.effect

import com.dranevia.social.data.Post

class TideReportData(
    val range: String,
    val from: Long,
    val to: Long,
    val posts: Long,
    val shorts: Long,
    val comments: Long,
    val likesGiven: Long,
    val gotViews: Long,
    val gotLikes: Long,
    val gotComments: Long,
    val gotFollowers: Long,
    val topPost: Post?,
    val topShort: Post?,
    val bestDay: Pair<Long, Long>?,
    val peakHour: Int?,
    val fans: List<Pair<EffectUser, Long>>,
    val tags: List<Pair<String, Long>>,

)
