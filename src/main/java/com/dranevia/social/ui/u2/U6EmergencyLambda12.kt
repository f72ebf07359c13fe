/*
 * Button-style text content whose RowScope receiver restricts it to Row-based slots such as button
 * bodies.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val backToNormalButtonContent: @Composable RowScope.() -> Unit = {
    Text("Back to normal now")
}
