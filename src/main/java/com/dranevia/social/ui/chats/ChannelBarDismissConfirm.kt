/*
 * A text button that only sets the shared confirm flag to false when clicked and runs no other
 * action, labelled by a shared content lambda.
 */
package com.dranevia.social.ui.chats

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class ChannelBarDismissConfirm(
    private val confirm: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = { confirm.value = false },
            content = `ComposableSingletons$ChatScreenKt`.INSTANCE.`lambda_12$app_release`
        )
    }
}
