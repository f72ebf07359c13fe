/*
 * Shows three submerge options in a wrapping row. Tapping a chip sends save a one-entry request
 * body and the matching confirmation text, and the chips keep no state of their own.
 */
package com.dranevia.social.ui.u3social.map

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.common.Chip

// ─── Settings chips section ─────────────────────────────────────────────────

// Each chip submerges the user for its span; save gets the request body and the message to show.
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun TideMapSettingsChips(
    save: (Map<String, String>, String) -> Unit,
) {
    FlowRow {
        Chip(
            "3 hours",
            false,
            { save(mapOf("submerge" to "3h"), "Submerged for 3 hours") },
        )
        Chip(
            "24 hours",
            false,
            { save(mapOf("submerge" to "24h"), "Submerged for 24 hours") },
        )
        // This option sends on instead of a duration such as 3h or 24h, which matches its message
        // that it lasts until the user surfaces.
        Chip(
            "Until I surface",
            false,
            { save(mapOf("submerge" to "on"), "Submerged until you surface") },
        )
    }
}
