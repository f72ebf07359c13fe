/*
 * Returns a FlowRow content lambda instead of composing directly, so the caller places it inside
 * its own flow layout. The lambda captures ribbonState: each circle compares the current ribbon's
 * icon with its own name, and a tap writes a new ribbon. That write recomposes the row and moves
 * the highlight to the chosen icon.
 */
package com.dranevia.social.ui.u2

import com.dranevia.social.ui.engage.Ribbon
import com.dranevia.social.ui.engage.RIBBON_ICONS
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

/** The ribbon icon picker body: every icon as a selectable circle that sets the ribbon's icon. */
@OptIn(ExperimentalLayoutApi::class)
internal fun ribbonIconRow(ribbonState: MutableState<Ribbon>): @Composable FlowRowScope.() -> Unit {
    // Assigning a copied Ribbon, rather than changing the old one, is what MutableState notices.
    // All fields other than icon are carried over unchanged.
    fun selectIcon(icon: String) { ribbonState.value = ribbonState.value.copy(icon = icon) }

    return {
        for ((name, vector) in RIBBON_ICONS) {
            // Selection is matched on the icon's key name, which is the value stored in the
            // ribbon.
            val active = ribbonState.value.icon == name
            // The background uses RectangleShape, but the earlier clip(CircleShape) makes it draw
            // as a circle. Inactive icons get a 0.dp border, so only the selected one shows a
            // primary ring.
            Box(
                Modifier
                    .size(36.dp)
                    .clip(CircleShape)
                    .background(
                        if (active) MaterialTheme.colorScheme.primaryContainer
                        else MaterialTheme.colorScheme.surfaceContainerHighest, RectangleShape
                    )
                    .border(
                        if (active) 2.dp else 0.dp, MaterialTheme.colorScheme.primary,
                        CircleShape
                    )
                    .clickable { selectIcon(name) },
                contentAlignment = Alignment.Center,
            ) {
                // The icon name also serves as the content description.
                Icon(
                    vector, name, modifier = Modifier.size(20.dp)
                )
            }
        }
    }
}
