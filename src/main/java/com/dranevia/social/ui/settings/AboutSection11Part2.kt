/*
 * Closing the licence text means writing null into the shared dialog state. The caller supplies
 * the button's label as content.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// Button that closes the open licence text.
@Composable
internal fun AboutSection11Part2(
    dialog: MutableState<Pair<String, String>?>,
    content: @Composable RowScope.() -> Unit,
) {
    TextButton(onClick = { dismissDialog(dialog) }, content = content)
}

private fun dismissDialog(dialog: MutableState<Pair<String, String>?>) {
    // null is the state that means no licence is selected.
    dialog.value = null
}
