/*
 * Prefixes fmt of the magnitude with a sign; zero takes the "−" branch, so d = 0 shows "−"
 * followed by fmt(0).
 */
package com.dranevia.social.ui.u3social

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import kotlin.math.abs

/** Renders "+100" or "−100" inside an existing button. */
@Composable
internal fun RowScope.EditPaneSignLabel(d: Long) {
    val sign = if (d > 0L) "+" else "−"
    Text("$sign${fmt(abs(d))}")
}
