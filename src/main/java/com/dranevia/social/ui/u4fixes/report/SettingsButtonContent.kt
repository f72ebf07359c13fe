/*
 * Labels a confirm button by edit permission; it shows text only, and the caller decides what a
 * press does.
 */
package com.dranevia.social.ui.u4fixes.report

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Save (editable) / Close (read-only) as the confirm-button body. */
@Composable
fun RowScope.SettingsButtonContent(canEdit: Boolean) {
    Text(if (canEdit) "Save" else "Close")
}
