/*
 * Wires a close icon whose click resets the shared password state to null, the same cleared value
 * the backup button sets.
 */
package com.dranevia.social.ui.u2

import M0.T3_2
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun ClearPasswordButton(passState: MutableState<String?>) {
    T3_2.k(onClick = { passState.value = null }, content = {
        Icon(Icons.Default.Close, null)
    })
}
