/*
 * Shows a close-icon text button. Tapping it sets the shared pick state to null, so any composable
 * reading pick recomposes.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
private fun PickIconButton(pick: MutableState<String?>) {
    TextButton(onClick = { pick.value = null }) { Icon(Icons.Filled.Close, "close") }
}
