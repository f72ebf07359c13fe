/*
 * Renders the optional settings panel for an emergency mode picked by the integer level in to, all
 * driven by caller-owned MutableState. Higher levels reveal more: a description, then a message
 * field and timer chips, while a confirm-word field depends only on needWord.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.engage.TIMERS

internal class U6EmergencyOwner15Lambda5(
    private val to: Int,
    private val needWord: Boolean,
    private val msg: MutableState<String>,
    private val timer: MutableState<Int>,
    private val typed: MutableState<String>,
    private val word: String,
) {
    @Composable
    fun Content() {
        Column {
            // Only levels 2 and 3 get a description; level 3 picks the "back soon" text, so 2
            // shows the read-only text and 1 shows none.
            if (to >= 2) {
                val body = if (to == 3) "Everything except you will answer “back soon”. Apps can still show a banner." else "Everyone except you and developers becomes read-only: no posting, messaging, uploads or sign-ups. Logins still work."
                Text(body, style = MaterialTheme.typography.bodySmall)
            }
            if (to > 0) {
                // Any non-zero level offers the message; input past 300 characters is cut, so
                // pasting 400 keeps the first 300.
                OutlinedTextField(msg.value, { msg.value = it.take(300) }, Modifier.fillMaxWidth().padding(top = 8.dp), label = { Text("Message shown to users (optional, 300 max)") }, minLines = 2)
                // Timer choices scroll sideways in one row
                Row(Modifier.horizontalScroll(rememberScrollState()).padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // Each TIMERS entry is split into a value and a label; the chip is selected
                    // when timer holds that value, and tapping it stores that value.
                    TIMERS.forEach { (m, lbl) ->
                        FilterChip(timer.value == m, { timer.value = m }, label = { Text(lbl) })
                    }
                }
            }
            // Shown even at level 0 when needWord is set; input is cut to 12 characters before it
            // reaches typed.
            if (needWord) OutlinedTextField(typed.value, { typed.value = it.take(12) }, Modifier.fillMaxWidth().padding(top = 8.dp), label = { Text("Type $word to confirm") }, singleLine = true)
        }
    }
}
