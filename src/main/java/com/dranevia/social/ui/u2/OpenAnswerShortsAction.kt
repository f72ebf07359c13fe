/*
 * When invoked, pushes the answer screen, passing the ask's id and text encoded by Api2 as its
 * argument.
 */
package com.dranevia.social.ui.u2

import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.engage.Api2
import com.dranevia.social.ui.engage.Ask

internal class OpenAnswerShortsAction(
    private val ask: Ask
) : Function0<Unit> {
    override operator fun invoke() {
        Nav.push(Screen.U2("social/answer", Api2.encode(mapOf("id" to ask.id, "text" to ask.text))))
    }
}
