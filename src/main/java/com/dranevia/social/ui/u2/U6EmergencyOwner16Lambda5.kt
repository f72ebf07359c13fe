/*
 * Body of the danger dialog for key k: an explanation and, except when turning panic off, a field
 * for the confirm word.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class U6EmergencyOwner16Lambda5(
    private val k: String,
    private val typed: MutableState<String>,
    private val word: String,
) {
    @Composable
    fun Content() {
        Column {
            // Any key other than "revoke" or "panic" falls to the last text, which describes
            // restoring access, the "panicoff" case.
            Text(if (k == "revoke") "Every session except yours ends. People sign in again with their normal password." else if (k == "panic") "Every developer and admin except you loses access until you restore it." else "Developer and admin access comes back exactly as it was.", style = MaterialTheme.typography.bodySmall)
            // Hidden for "panicoff", matching the confirm button, which skips the word check for
            // that key; input is cut to 10 characters.
            if (k != "panicoff") OutlinedTextField(typed.value, { typed.value = it.take(10) }, Modifier.fillMaxWidth().padding(top = 8.dp), label = { Text("Type $word to confirm") }, singleLine = true)
        }
    }
}
