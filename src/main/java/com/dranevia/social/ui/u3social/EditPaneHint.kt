/*
 * Shows the input hint for the selected kind: a username hint for "user", otherwise link or id.
 */
package com.dranevia.social.ui.u3social

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun EditPaneHint(kind: MutableState<String>) {
    Text(if (kind.value == "user") "@username or account id" else "Link or id")
}
