/*
 * Renders the "Go" label inside a row scope, and unlike a plain Text call it passes an explicit
 * color: the theme's error colour.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material3.MaterialTheme

internal object U6Emergency21 { @Composable fun RowScope.invoke() {
    // Label color is taken from the current theme's color scheme
    Text("Go", color = MaterialTheme.colorScheme.error)
}
}
