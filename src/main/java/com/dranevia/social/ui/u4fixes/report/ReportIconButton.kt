/*
 * Shows a flag icon button that opens ReportSheet for the target. A tap sets local open state and
 * calls onOpen(true); dismissing the sheet clears that state and calls onOpen(false).
 */
package com.dranevia.social.ui.u4fixes.report

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Flag
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** A flag button that opens the report sheet for [target]; [onOpen] hears when the sheet opens and closes. */
@Composable
fun ReportIconButton(target: ReportTarget, tint: Color, size: Dp, onOpen: (Boolean) -> Unit = {}) {
    // This is remembered per call site, so each button tracks only its own sheet.
    var open by remember { mutableStateOf(false) }
    IconButton({ open = true; onOpen(true) }, Modifier.size(size)) { Icon(Icons.Outlined.Flag, "Report", tint = tint) }
    // The sheet is in composition only while open is true, so closing it removes it entirely.
    if (open) ReportSheet(target, { open = false; onOpen(false) })
}
