/*
 * Sets the shared recovery-code state back to null when tapped, undoing what regenerateCodes
 * stored there.
 */
package com.dranevia.social.ui.settings

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun CodesButton(codes: MutableState<List<String>?>) {
    TextButton(onClick = { codes.value = null }) {
        Text("Close")
    }
}
