/*
 * Immutable snapshot pairing a list of lantern spots with poll and at values.
 */
package com.dranevia.social.ui.u3social.live

data class LanternView(val items: List<LanternSpot>, val poll: Int, val at: Long)
