/*
 * Lays out one chip per entry in STATUS_IDEAS inside the caller's flow row. Tapping a chip writes
 * its emoji and its text into the two shared states.
 */
package com.dranevia.social.ui.u3social.map

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.ui.common.Chip

@OptIn(ExperimentalLayoutApi::class)
internal class StatusIdeasFlow(
    private val emojiDelegate: MutableState<String>,
    private val textDelegate: MutableState<String>,
) {
    @Composable
    operator fun invoke(scope: FlowRowScope) {
        for (s in STATUS_IDEAS) {
            val emoji = s.first
            val text = s.second
            // A chip counts as selected only when both the emoji and the text match. Editing the
            // text by hand clears the highlight.
            Chip(
                label = "$emoji $text",
                selected = emojiDelegate.value == emoji && textDelegate.value == text,
                onClick = {
                    emojiDelegate.value = emoji
                    textDelegate.value = text
                },
            )
        }
    }
}
