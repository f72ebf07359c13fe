/*
 * Labels a level switch button: level 0 reads "Back to normal" and any other level reads "Switch
 * on". Levels 2 and above are tinted with the error color.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.SwitchLabel(level: Int) {
    Text(
        if (level == 0) "Back to normal" else "Switch on",
        color = if (level >= 2) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary,
    )
}
