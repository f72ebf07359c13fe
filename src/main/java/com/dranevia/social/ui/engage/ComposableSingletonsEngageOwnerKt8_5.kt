/*
 * Confirm action of the send dialog: invoke hands T3_2.k a click handler and content built from
 * ComposableSingletonsEngageOwnerKt8_5_2 with whenChoice. A click clears confirm, sets busy, then
 * launches ComposableSingletonsEngageOwnerKt8_5_1_1_1 in the given scope with the form states,
 * context, nonce and busy.
 */
package com.dranevia.social.ui.engage

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import M0.T3_2

/** Confirm button of the send dialog: closes the dialog, marks the screen busy and starts the send. */
class ComposableSingletonsEngageOwnerKt8_5(
    private val scope: CoroutineScope,
    private val title: MutableState<String>,
    private val body: MutableState<String>,
    private val app: MutableState<String>,
    private val audience: MutableState<String>,
    private val user: MutableState<String>,
    private val below: MutableState<String>,
    private val whenChoice: MutableState<Long>,
    private val link: MutableState<String>,
    private val ctx: Context,
    private val confirm: MutableState<Boolean>,
    private val busy: MutableState<Boolean>,
    private val nonce: MutableIntState,
) {
    @Composable
    operator fun invoke() {
        T3_2.k(
            onClick = { startSend(scope, confirm, busy, title, body, app, audience, user, below, whenChoice, link, ctx, nonce) },
            content = { ComposableSingletonsEngageOwnerKt8_5_2(whenChoice)() }
        )
    }

    companion object {
        private fun startSend(
            scope: CoroutineScope, confirm: MutableState<Boolean>, busy: MutableState<Boolean>, title: MutableState<String>, body: MutableState<String>,
            app: MutableState<String>, audience: MutableState<String>, user: MutableState<String>, below: MutableState<String>, whenChoice: MutableState<Long>,
            link: MutableState<String>, ctx: Context, nonce: MutableIntState,
        ) {
            // Both flags are set on the click itself, before the coroutine starts, so the dialog
            // closes and the busy state shows at once.
            confirm.value = false
            busy.value = true
            // The send itself runs in a coroutine.
            scope.launch {
                // This gets the state holders rather than their values, so it reads whatever the
                // fields hold when it runs.
                ComposableSingletonsEngageOwnerKt8_5_1_1_1(title, body, app, audience, user, below, whenChoice, link, ctx, nonce, busy)()
            }
        }
    }
}
