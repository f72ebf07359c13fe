/*
 * Renders one SRow inside a ColumnScope, passing null as its first argument and a Chevron in the
 * trailing slot.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.home.pushScreenRoute

@Composable
private fun ColumnScope.appearanceLambda3() {
    // Tapping the row calls pushScreenRoute with the route "u3/hub" and Nav.
    SRow(
        null,
        title = "Open Customize",
        subtitle = "Ready-made looks, day & night, type, shapes, motion, canvases",
        onClick = { pushScreenRoute("u3/hub", Nav) },
        trailing = { Chevron() },
    )
}
