/*
 * A text button whose click first sets the shared confirm flag to false and then runs the onLeave
 * callback, with its label from a shared content lambda.
 */
package com.dranevia.social.ui.chats

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class ChannelBarLeaveConfirm(
    private val onLeave: () -> Unit,
    private val confirm: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // The flag is cleared before onLeave runs, so it is already false whatever the callback
        // does.
        TextButton(
            onClick = {
                confirm.value = false
                onLeave()
            },
            content = `ComposableSingletons$ChatScreenKt`.INSTANCE.`lambda_11$app_release`
        )
    }
}
