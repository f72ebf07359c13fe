/*
 * Runs the ask request on the caller's scope when tapped, sending the trimmed text and an
 * anonymity flag. On success it calls onSent; on failure it re-enables the button and shows the
 * error message in a toast.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.dranevia.social.ui.engage.SocialApi
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function0

// Send button of the ask dialog: disabled while sending or while the text is blank.
@Composable
internal fun AskDialogSendButton(
    scope: CoroutineScope,
    sending: MutableState<Boolean>,
    uid: String,
    text: MutableState<String>,
    showName: MutableState<Boolean>,
    onSent: Function0<Unit>,
    ctx: Context,
) {
    val canSend = !text.value.isBlank() && !sending.value
    // The callback is remembered only on scope, uid, onSent and ctx. The MutableState objects are
    // read when it runs, so it always sees their latest values.
    val cb: () -> Unit = remember(scope, uid, onSent, ctx) {
        {
            // This is set before the launch, so the next recomposition disables the button while
            // the request is in flight.
            sending.value = true
            scope.launch {
                runCatching {
                    // The question is anonymous unless "Show my name" is on.
                    SocialApi.askQuestion(
                        uid,
                        text.value.trim(),
                        !showName.value,
                    )
                }.onSuccess {
                    onSent()
                }.onFailure { t ->
                    sending.value = false
                    toast(ctx, t.message ?: "Couldn't send")
                }
            }
        }
    }
    TextButton(onClick = cb, enabled = canSend) { Text("Send") }
}
