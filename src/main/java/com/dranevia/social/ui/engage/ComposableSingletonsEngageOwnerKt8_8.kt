/*
 * Shows the message as one line, with the title in curly quotes before the body.
 */
package com.dranevia.social.ui.engage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import M0.g6

/** Preview of the message: the quoted title followed by the body. */
class ComposableSingletonsEngageOwnerKt8_8(
    private val title: MutableState<String>,
    private val body: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        // For title "Hi" and body "Sale" this reads “Hi” — Sale; an empty title still shows the
        // empty quotes.
        g6.b("“${title.value}” — ${body.value}")
    }
}
