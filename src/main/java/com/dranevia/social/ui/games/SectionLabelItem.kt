/*
 * Draws a shelf heading through the shared SectionLabel with fixed padding.
 */
package com.dranevia.social.ui.games

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.SectionLabel

/** Section header label above a shelf row. */
@Composable
internal fun ShelfLabel(text: String) {
    // The 20.dp start inset sits further in than the 14.dp row padding used by the shelves.
    SectionLabel(text, Modifier.padding(start = 20.dp, top = 14.dp, bottom = 4.dp))
}
