/*
 * Binds a single-line account-name input to freezeName, which the freeze and unfreeze buttons read
 * on click; a 50-character paste keeps its first 40.
 */
package com.dranevia.social.ui.u2

import M0.w3_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun FreezeNameField(freezeName: MutableState<String>) {
    // Account names are cut to 40 characters.
    w3_2.b(value = freezeName.value, onValueChange = { freezeName.value = it.take(40) }, label = {
        Text("Account name")
    }, singleLine = true)
}
