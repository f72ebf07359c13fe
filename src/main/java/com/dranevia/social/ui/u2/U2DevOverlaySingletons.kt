/*
 * Keeps two reusable button-label lambdas, Log and Hide, both drawn in the colour v_2.d and built
 * once as object fields.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import j1.v_2

internal object U2DevOverlaySingletons {
    val logButtonLabel: @Composable RowScope.() -> Unit = { Text("Log", color = v_2.d) }
    val hideButtonLabel: @Composable RowScope.() -> Unit = { Text("Hide", color = v_2.d) }
}
