/*
 * Shows a change-password dialog with two masked single-line fields, one for the current password
 * and one for the new password, held in remembered state. The Change button is enabled only once
 * the new password has at least 8 characters and, when current is true, the current field is not
 * empty; pressing it passes both texts to onDone. Cancel and outside dismissal both call
 * onDismiss. The composable keeps no visibility state, so the caller decides when to stop showing
 * it.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp

@Composable
fun PasswordDialog(
    current: Boolean,
    onDone: (current: String, new: String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Both texts start empty and survive recomposition, but they are reset if the dialog leaves
    // composition and is shown again.
    val cur = remember { mutableStateOf("") }
    val new = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Change password") },
        text = {
            Column {
                // ImeAction.Next moves focus on to the new-password field. The password
                // transformation only masks what is displayed; cur.value keeps the plain text.
                TextField(
                    value = cur.value,
                    onValueChange = { cur.value = it },
                    modifier = Modifier.fillMaxWidth().height(56.dp),
                    placeholder = { Text("Current password", style = MaterialTheme.typography.labelMedium) },
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Next),
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp),
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                        unfocusedContainerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                        focusedIndicatorColor = androidx.compose.ui.graphics.Color.Transparent,
                        unfocusedIndicatorColor = androidx.compose.ui.graphics.Color.Transparent,
                    ),
                )
                Spacer(Modifier.height(12.dp))
                // This field is styled the same as the current-password field. No keyboard actions
                // are given, so pressing Done does not submit; only the Change button calls
                // onDone.
                TextField(
                    value = new.value,
                    onValueChange = { new.value = it },
                    modifier = Modifier.fillMaxWidth().height(56.dp),
                    placeholder = { Text("New password (8+ chars)", style = MaterialTheme.typography.labelMedium) },
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp),
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                        unfocusedContainerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                        focusedIndicatorColor = androidx.compose.ui.graphics.Color.Transparent,
                        unfocusedIndicatorColor = androidx.compose.ui.graphics.Color.Transparent,
                    ),
                )
            }
        },
        confirmButton = {
            // the current password is only required when `current` is set
            TextButton(
                onClick = { onDone(cur.value, new.value) },
                enabled = new.value.length >= 8 && (!current || cur.value.length > 0),
            ) {
                // For example, a new password "abcdefgh" (8 chars) with current false enables the
                // button even with an empty current field, which is then passed to onDone as an
                // empty string. A 7-character new password keeps the button disabled.
                Text("Change")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Cancel") }
        },
    )
}
