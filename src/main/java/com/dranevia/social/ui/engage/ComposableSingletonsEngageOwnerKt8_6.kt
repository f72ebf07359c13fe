/*
 * Cancel action of the send confirmation: a click only sets confirm to false, and the content is
 * the shared lambda_15.
 */
package com.dranevia.social.ui.engage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import M0.T3_2

/** Button that closes the send confirmation without sending. */
class ComposableSingletonsEngageOwnerKt8_6(private val confirm: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        T3_2.k(onClick = { dismissConfirm(confirm) }, content = ComposableSingletonsEngageOwnerKt.lambda_15)
    }

    companion object {
        /**
         * Unlike the confirm path, this leaves busy and nonce untouched and launches nothing.
         */
        private fun dismissConfirm(confirm: MutableState<Boolean>) {
            confirm.value = false
        }
    }
}
