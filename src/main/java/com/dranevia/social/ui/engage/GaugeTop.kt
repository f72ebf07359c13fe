/*
 * Pairs a top Post with its views and watch milliseconds.
 */
package com.dranevia.social.ui.engage

import com.dranevia.social.data.Post

data class GaugeTop(val post: Post, val views: Long, val watchMs: Long)
