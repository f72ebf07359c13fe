/*
 * Lays out a prompt above a masked password field whose text lives in a MutableState owned by the
 * caller. PasswordPromptConfirmButton reads the same state, so typing here both enables that
 * button and supplies the value it confirms. The class itself keeps no state of its own.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.unit.dp

/** Password dialog body: prompt text over a masked password field. */
internal class PasswordPromptField(
    private val body: String,
    private val pw: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        Column(Modifier) {
            Text(body, style = MaterialTheme.typography.bodyMedium)
            // Fixed 12 dp gap between the prompt and the field.
            Spacer(Modifier.height(12.dp))
            // Each keystroke is written straight back to pw, so pw holds the clear text;
            // PasswordVisualTransformation only masks what is drawn, and the password keyboard
            // type is just a hint to the input method.
            TextField(
                value = pw.value,
                onValueChange = { pw.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Password") },
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            )
        }
    }
}
