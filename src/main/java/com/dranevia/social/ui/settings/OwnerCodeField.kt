/*
 * Shows an explanation and a single-line text field that writes into the shared owner-code state.
 * Every keystroke is normalized before it is stored, so the value OwnerClaimButton checks and
 * sends always matches what the field displays.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class OwnerCodeField(
    private val code: androidx.compose.runtime.MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        Column(
            Modifier,
        ) {
            Text(
                text = "Enter the one-time owner code. It makes this account " +
                    "Ripple's owner (Certified Developer + Verified, Owner Console).",
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(12.dp))
            TextField(
                value = code.value,
                onValueChange = {
                    updateOwnerCode(code, it)
                },
                placeholder = { Text("OWNER CODE") },
                singleLine = true,
            )
        }
    }

    private companion object {
        // Owner codes are stored trimmed and upper-cased.
        fun updateOwnerCode(
            code: androidx.compose.runtime.MutableState<String>,
            value: String,
        ) {
            // This runs on every change, so a trailing space is dropped as soon as it is typed,
            // and no space can end up inside the code. For example, typing " abcd1234" stores
            // "ABCD1234", whose eight characters enable Claim.
            code.value = value.trim().uppercase()
        }
    }
}
