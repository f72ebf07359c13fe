/*
 * Supplies the review queue's top-bar icon buttons as a RowScope lambda. Refresh only increments
 * tick, so any reload depends on code that observes that counter. Settings only sets the shared
 * flag to true and leaves resetting it to whoever reads the flag. Audit log pushes the u4r/audit
 * page onto Nav.
 */
package com.dranevia.social.ui.u4fixes.report

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen

/** Top bar actions of the review queue: reload, open the audit log, open the settings. */
internal fun reviewQueuePageActions(
    tick: MutableIntState,
    settings: MutableState<Boolean>
): @Composable RowScope.() -> Unit = {
  IconButton(onClick = { tick.intValue = tick.intValue + 1 }) {
    Icon(Icons.Default.Refresh, contentDescription = "Refresh")
  }
  IconButton(onClick = { Nav.push(Screen.PageArg("u4r/audit")) }) {
    Icon(Icons.Default.Info, contentDescription = "Audit log")
  }
  IconButton(onClick = { settings.value = true }) {
    Icon(Icons.Default.Settings, contentDescription = "Settings")
  }
}
