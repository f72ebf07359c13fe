/*
 * Renders a chip for each WHEN entry and marks as selected the one whose Long value equals
 * whenChoice.
 */
package com.dranevia.social.ui.engage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dranevia.social.ui.common.Chip

private class WhenChipsContent(private val whenChoice: androidx.compose.runtime.MutableState<Long>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Tapping a chip stores its value; 0L makes the send button read "Send".
        WHEN.forEach { (ms, label) ->
            Chip(label, selected = whenChoice.value == ms, onClick = remember(whenChoice, ms) { { whenChoice.value = ms } })
        }
    }
}
