/*
 * Holds reach, live-now and unified-push counts plus a string-keyed speed map.
 */
package com.dranevia.social.ui.engage

data class EngReach(val reach: Long, val liveNow: Long, val unifiedPush: Long, val speed: Map<String, String>)
