/*
 * Labels the reason field: shown to who when removing, else an optional log note.
 */
package com.dranevia.social.ui.u4fixes.report

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun ReasonLabel(action: String, who: String) {
    Text(if (action == "remove") "Reason (shown to $who)" else "Note for the log (optional)")
}
