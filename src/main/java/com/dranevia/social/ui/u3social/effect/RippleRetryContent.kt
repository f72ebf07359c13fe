/*
 * Shows a full-width "Try again" button that increments the same kind of shared reload counter,
 * except when the error is one specific message.
 */
package com.dranevia.social.ui.u3social.effect

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.dranevia.social.ui.common.PillButton

internal class RippleRetryContent(
    private val errorDelegate: MutableState<String?>,
    private val reloadDelegate: MutableIntState,
) {
    @Composable
    fun invoke() {
        // This is an exact string match, so a null error or any other message still shows the
        // button.
        if (errorDelegate.value != "This beta isn't on for your account")
            PillButton("Try again", { onRetry(reloadDelegate) }, fillMaxWidth = true)
    }
    fun onRetry(reload: MutableIntState) {
        reload.intValue = reload.intValue + 1
    }
}
