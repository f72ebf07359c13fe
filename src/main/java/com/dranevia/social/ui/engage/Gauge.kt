package com.dranevia.social.ui.engage

// Gauge: views and watch time over the last `days` days, with a per-day series, the top posts and a breakdown of views by source.
data class Gauge(
    val days: Int,
    val series: List<GaugeDay>,
    val views: Long,
    val watchMs: Long,
    val avgWatchMs: Long,
    val followersGained: Long,
    val followers: Long,
    val lifetimeViews: Long,
    val posts: Long,
    val prevViews: Long,
    val prevWatchMs: Long,
    val top: List<GaugeTop>,
    val sources: List<Pair<String, Long>>
)
