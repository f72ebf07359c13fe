/*
 * Lays out the STATUS_EMOJI choices as tappable circles that wrap onto new lines. Tapping a circle
 * writes that emoji into the shared state, and the circle that matches the state is highlighted.
 */
package com.dranevia.social.ui.u3social.map

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.shape.CircleShape

/**
 * FlowRow sits behind ExperimentalLayoutApi, so this opt-in is needed to call it.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MapStatusEmojiRow(emoji: MutableState<String>) {
    FlowRow {
        for (e in STATUS_EMOJI) {
            // If emoji.value matches no entry, no circle is highlighted.
            val selected = e == emoji.value
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .clip(CircleShape)
                    .background(
                        if (selected) MaterialTheme.colorScheme.primaryContainer else Color.Transparent)
    .clickable { emoji.value = e }, contentAlignment = Alignment.Center) {
                    Text(e)
                }
        }
    }
}
