/*
 * Draws one Chip per hour window and selects the one matching hours; tapping a chip stores its
 * hour count, for example 168 for 1 week.
 */
package com.dranevia.social.ui.engage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import com.dranevia.social.ui.common.Chip

// Hour window chips.
@Composable fun EngagePicksHours(hours: MutableIntState) {
    listOf(1 to "1 hour", 6 to "6 hours", 24 to "1 day", 72 to "3 days", 168 to "1 week").forEach { (h, label) ->
        Chip(label, hours.intValue == h, { hours.intValue = h })
    }
}
