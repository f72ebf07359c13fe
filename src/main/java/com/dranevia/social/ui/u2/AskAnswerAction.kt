/*
 * When invoked, sets the shared answering state to its stored ask, as a reusable no-argument
 * callback.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0
import com.dranevia.social.ui.engage.Ask

internal class AskAnswerAction(
    private val ask: Ask,
    private val answeringState: MutableState<Ask?>
) : Function0<Unit> {
    override operator fun invoke() {
        answeringState.value = ask
    }
}
