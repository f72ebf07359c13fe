/*
 * The "More looks" group of the Appearance page: one row that opens the Customize hub, with a
 * Chevron in the trailing slot.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.Nav

@Composable
fun ColumnScope.MoreLooks() {
    // Tapping the row opens the Customize hub, route "u3/hub".
    SRow(
        null,
        title = "Open Customize",
        subtitle = "Ready-made looks, day & night, type, shapes, motion, canvases",
        onClick = { Nav.openRoute("u3/hub") },
        trailing = { Chevron() },
    )
}
