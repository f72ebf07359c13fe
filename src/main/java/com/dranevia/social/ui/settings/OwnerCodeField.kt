/*
 * Shows an explanation and a single-line text field that writes into the shared owner-code state.
 * Every keystroke is normalized before it is stored, so the value OwnerClaimButton checks and
 * sends always matches what the field displays.
 */
package com.dranevia.social.ui.settings

import M0.O6
import M0.g6
import M0.w3_2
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
            Modifier, verticalArrangement = t0.l_2.c,
            horizontalAlignment = c1.b_2.o0,
        ) {
            g6.b(
                text = "Enter the one-time owner code. It makes this account " +
                    "Ripple's owner (Certified Developer + Verified, Owner Console).",
                style = O6.a.current.k,
            )
            Spacer(androidx.compose.foundation.layout.c_2.g(Modifier, 12.dp))
            w3_2.b(
                value = code.value,
                onValueChange = {
                    updateOwnerCode(code, it)
                },
                placeholder = { g6.b("OWNER CODE") },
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
