/*
 * Provides a numeric text input bound to caller-owned state, cleaning every edit before it is
 * stored.
 */
package com.dranevia.social.ui.engage

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.text.input.KeyboardType

/** Digits-only input, capped at 10 characters. */
@Composable
private fun ValueField(
    valueState: MutableState<String>,
) {
    val value by valueState
    // Each edit drops non-digits and then truncates, so pasting "12a345678901" stores
    // "1234567890"; the number keyboard is only a hint, and this filter is what enforces the rule.
    TextField(
        value = value,
        onValueChange = { next ->
            val digits = next.filter { it.isDigit() }
            valueState.value = digits.take(10)
        },
        label = { Text("Value") },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
        ),
        singleLine = true,
    )
}
