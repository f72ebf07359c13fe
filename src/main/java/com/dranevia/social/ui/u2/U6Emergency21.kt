/*
 * Renders the "Go" label inside a row scope, and unlike a plain Text call it passes an explicit
 * color, which is read from B0_2.a at composition time.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import M0.B0_2

internal object U6Emergency21 { @Composable fun RowScope.invoke() {
    // Label color is taken from the current theme's color scheme
    Text("Go", color = B0_2.a.current.w)
}
}
