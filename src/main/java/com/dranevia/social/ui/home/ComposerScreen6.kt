/*
 * Renders the composer's option controls and writes every choice straight into the MutableState
 * objects the caller passes in, so the caller owns the values and reads them when it needs them.
 * Chip rows act as single-choice pickers because each row compares against and overwrites one
 * state value. Switch rows flip booleans through their callbacks.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Visibility
import com.dranevia.social.ui.common.Chip
import com.dranevia.social.ui.common.SwitchRow

/**
 * Composer options — visibility / replies / hide counts / NSFW / spoiler toggles.
 */
@Composable
internal fun ComposerSheetToggles(
    vis: MutableState<Visibility>,
    limitReplies: MutableState<String>,
    hideCounts: MutableState<Boolean>,
    nsfw: MutableState<Boolean>,
    spoiler: MutableState<Boolean>,
) {
    // The vertical scroll keeps every option reachable when the sheet is shorter than its content.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        // Visibility
        Text(
            "Who can see it",
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelLarge,
        )
        // Each chip row has its own remembered horizontal scroll state, so the two rows scroll
        // independently.
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()).padding(vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // There is one chip for each entry in Visibility.entries. Only the chip equal to
            // vis.value is marked selected, and tapping a chip replaces that value, so exactly one
            // chip is selected whenever vis holds a listed entry.
            Visibility.entries.forEach { v ->
                Chip(v.label, vis.value == v, { vis.value = v })
            }
        }
        // Replies
        Text(
            "Who can reply",
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelLarge,
        )
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()).padding(vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The state stores the key from each pair, such as "following", and the chip shows the
            // label. If limitReplies holds any other string, for example an empty one, no chip
            // appears selected until the user taps one.
            listOf(
                "everyone" to "Everyone",
                "following" to "People I follow",
                "mentioned" to "Only mentioned",
            ).forEach { (key, label) ->
                Chip(label, limitReplies.value == key, { limitReplies.value = key })
            }
        }
        // The callback receives the switch's new checked value and stores it as is.
        SwitchRow("Hide like counts", hideCounts.value, { hideCounts.value = it },
            subtitle = "Counts are still recorded; only you see them.")
        SwitchRow("Sensitive (NSFW)", nsfw.value, { nsfw.value = it },
            subtitle = "Media stays blurred until tapped.")
        SwitchRow("Spoiler", spoiler.value, { spoiler.value = it })
    }
}
