/*
 * Draws one row summarising the chosen report reason: an icon looked up from the reason's id, its
 * label, and a "Change" hint in the primary colour. The row has no click handler of its own. In
 * the report sheet it sits inside a clickable box that clears the pick and returns to the reason
 * list.
 */
package com.dranevia.social.ui.u4fixes.report

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The picked reason, with a hint that it can be changed. */
@Composable
internal fun ReasonRow(reason: Reason, colors: ColorScheme) {
    Row(
        modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has a null content description, so accessibility services announce only the
        // label text that follows.
        Icon(iconFor(reason.id), null, Modifier.size(18.dp), tint = colors.onSurface)
        Spacer(Modifier.width(8.dp))
        Text(reason.label, color = colors.onSurface, style = MaterialTheme.typography.bodyLarge)
        Spacer(Modifier.width(8.dp))
        Text(
            "Change",
            color = colors.primary,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}
