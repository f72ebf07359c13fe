/*
 * Row-scoped composable that shows a plain "Stop" text label.
 */
package com.dranevia.social.ui.u3social.live

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable internal fun RowScope.StopLabel() { Text("Stop") }
