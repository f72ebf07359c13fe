/*
 * Shows a time-picker dialog for one end of the quiet window. OK turns the picked time into
 * minutes since midnight and passes set a function that writes it through withQuietTime. Every way
 * out of the dialog sets pick back to null.
 */
package com.dranevia.social.ui.settings

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.RippleSettings

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QuietTimePicker(
    st: TimePickerState, which: String,
    pick: MutableState<String?>,
) {
    AlertDialog(
        onDismissRequest = { pick.value = null },
        confirmButton = {
            TextButton(onClick = {
                // minutes since midnight
                val t = st.hour * 60 + st.minute
                set { withQuietTime(which, t, it) }
                pick.value = null
            }) { Text("OK") }
        },
        dismissButton = { TextButton(onClick = { pick.value = null }) { Text("Cancel") } },
        title = { Text("Choose ${if (which == "start") "start" else "end"} time") },
        text = { TimePicker(st) },
    )
}

/**
 * Only "start" updates quiet.start; any other value of which writes quiet.end. For example, 22:30
 * arrives as 1350 and replaces end while start is kept.
 */
private fun withQuietTime(which: String, mins: Int, s: RippleSettings) =
    s.copy(
        notifications = s.notifications.copy(
            quiet = if (which == "start") s.notifications.quiet.copy(start = mins)
                    else s.notifications.quiet.copy(end = mins),
        ),
    )
