/*
 * Builds the padded column body of a redeem screen as a lambda that receives scaffold padding, and
 * it works entirely through five MutableState holders owned by the caller. Editing the field
 * normalises the code and clears any error. Pressing the button marks the screen busy, then
 * launches redeemCode in the caller's scope with the error, busy, result and code states. A tinted
 * result card appears only once resultState holds a value.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.dranevia.social.ui.engage.redeemCode

/**
 * Body of [RedeemScreen]: a code field, a button that launches the redeem check, and the result
 * once there is one. [RedeemScreen] is just the scaffold; the body lives here so the screen
 * composable stays small.
 */
@Composable
internal fun RedeemScreenContent(scope: CoroutineScope, codeState: MutableState<String>, errorState: MutableState<String?>, busyState: MutableState<Boolean>, resultState: MutableState<String?>): @Composable (PaddingValues) -> Unit = { padding: PaddingValues ->
    Column(
        Modifier.padding(padding).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Text(
            "Enter the code you were given. It can unlock a banner, flair or developer access on your account (in Sonar and Ripple).",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // Reading the state values inside the composable lambda subscribes it, so any write to
        // these holders, including from redeemCode, recomposes the body.
        val code = codeState.value
        val error = errorState.value
        OutlinedTextField(
            value = code,
            onValueChange = {
                codeState.value = it.uppercase().take(16)
                errorState.value = null
            },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            label = { Text("Code") },
            placeholder = { Text("e.g. G-UNZLCOFOR") },
            supportingText = error?.let { ({ Text(it) }) },
            isError = error != null,
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters),
        )
        val busy = busyState.value
        // Busy is set before the coroutine starts, so the next recomposition disables the button.
        Button(
            onClick = {
                busyState.value = true
                scope.launch { redeemCode(this, codeState, resultState, errorState, busyState) }
            },
            enabled = code.length >= 8 && !busy,
            modifier = Modifier.fillMaxWidth(),
        ) { Text(if (busy) "Checking…" else "Redeem") }

        val result = resultState.value
        // Until resultState becomes non-null, no card is composed.
        if (result != null) {
            Surface(shape = RoundedCornerShape(16.dp), color = MaterialTheme.colorScheme.primaryContainer) {
                Text(
                    result,
                    Modifier.padding(16.dp),
                )
            }
        }
    }
}
