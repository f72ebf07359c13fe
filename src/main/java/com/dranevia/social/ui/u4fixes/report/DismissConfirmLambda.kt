/*
 * Renders a text button that closes a confirmation by resetting the shared flag its caller reads.
 */
package com.dranevia.social.ui.u4fixes.report

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/// Dismiss button of the confirmation dialog: clicking it clears the confirm state.
@Composable
internal fun DismissConfirmLambda(confirm: MutableState<Boolean>, content: @Composable RowScope.() -> Unit) {
    // The label comes from content; the button itself only owns the click.
    TextButton(onClick = { confirm.value = false }, content = content)
}
