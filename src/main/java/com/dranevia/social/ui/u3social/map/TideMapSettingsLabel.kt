/*
 * The label reads "Set" while the user has no status and "Change" once one exists.
 */
package com.dranevia.social.ui.u3social.map

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.TideMapSettingsLabel(m: MapMe) {
    Text(if (m.status == null) "Set" else "Change")
}
