/*
 * Closes the licence list by writing false into the caller's licences flag. The caller supplies
 * the button label.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// Button that closes the licence list.
@Composable
internal fun AboutSection9(
    licences: MutableState<Boolean>,
    content: @Composable RowScope.() -> Unit,
) {
    TextButton(onClick = { closeLicences(licences) }, content = content)
}

private fun closeLicences(licences: MutableState<Boolean>) {
    licences.value = false
}
