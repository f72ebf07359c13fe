/*
 * One dated point of a Gauge series: views, watch time, followers.
 */
package com.dranevia.social.ui.engage

data class GaugeDay(
    val date: Long,
    val views: Long,
    val watchMs: Long,
    val followers: Long
)
