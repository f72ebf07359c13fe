/*
 * Renders a header section for the lazy list: a title with the feature's name, a subtitle with the
 * app and description, then bullet lines from the log. The feature map may be null. In that case
 * the title falls back to the string held in featureState, and both parts of the subtitle become
 * empty.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.str
import com.dranevia.social.ui.engage.DevLoaded
import com.dranevia.social.ui.engage.devAgo
import com.dranevia.social.ui.engage.devNum
import com.dranevia.social.ui.u3social.DevSection

internal class SoundingSectionItem(
    private val feature: Map<String, Any?>?,
    private val log: DevLoaded<List<Map<String, Any?>>>,
    private val featureState: MutableState<String?>,
) {
    @Composable
    operator fun invoke(p1: LazyItemScope) {
        DevSection {
            Text(
                str(feature?.get("name")) ?: featureState.value!!,
                Modifier.padding(horizontal = 16.dp),
                style = MaterialTheme.typography.titleMedium,
            )
            // Only the first character is capitalised, so "notes" becomes "Notes". An absent app
            // yields an empty string, which leaves the subtitle starting with " · ".
            val app = str(feature?.get("app"))?.replaceFirstChar { it.uppercase() } ?: ""
            val description = str(feature?.get("description"))
            Text(
                "$app · ${description ?: ""}",
                Modifier.padding(horizontal = 16.dp, vertical = 2.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            // Latest five log entries
            for (entry in (log.value ?: emptyList()).take(5)) {
                // A null log value shows no bullets. Each bullet is the entry's text followed by
                // devAgo of its "at" field in parentheses.
                Text(
                    "• ${str(entry["text"])}  (" + devAgo(devNum(entry["at"])) + ")",
                    Modifier.padding(horizontal = 16.dp, vertical = 1.dp),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
