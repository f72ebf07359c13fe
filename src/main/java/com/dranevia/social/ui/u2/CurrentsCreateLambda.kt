/*
 * Shows a floating action button labelled New Current. Tapping it only sets the shared create flag
 * to true. It never clears the flag, so whoever reads the flag must act on it.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class CurrentsCreateLambda(
    private val createDelegate: MutableState<Boolean>,

    ) {
    @Composable
    operator fun invoke() {
        ExtendedFloatingActionButton(
            text = { Text("New Current") },
            // Material clears the text's semantics in this button, so the icon carries its label.
            icon = { Icon(Icons.Default.Add, contentDescription = "New Current") },
            onClick = { createDelegate.value = true },
        )
    }
}
