/*
 * Unmutes interest tags that were dropped from a list.
 */
package com.dranevia.social.ui.settings

import androidx.compose.runtime.State
import com.dranevia.social.data.Interests

// Unmute every muted tag that is no longer in the given list.
internal suspend fun unmuteRemovedTags(tags: List<String>, muted: State<Set<String>>) {
    // With muted {a, b} and tags [b, c], only a is unmuted.
    for (t in muted.value - tags.toSet()) Interests.mute(t, false)
}
