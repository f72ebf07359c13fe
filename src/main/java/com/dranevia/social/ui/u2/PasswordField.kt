/*
 * Binds a single-line password input to passState, storing each edit untrimmed; only the backup
 * button checks the 8-character minimum.
 */
package com.dranevia.social.ui.u2

import M0.w3_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun PasswordField(password: String, passState: MutableState<String?>) {
    w3_2.b(value = password, onValueChange = { passState.value = it }, label = {
        Text("Encryption password (8+ chars)")
    }, singleLine = true)
}
