/*
 * Shows a user's Ask wall and Ask tab, and marks both as the own wall when the uid equals the
 * signed-in session's uid.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.Composable
import com.dranevia.social.data.Session
import com.dranevia.social.ui.engage.U2SocialAskTab
import com.dranevia.social.ui.engage.u2SocialShowAsk

/** The Ask wall item of a user; it is the own wall when the user is the signed-in one. */
internal class AskMeItem(private val uid: String) {
    @Composable
    operator fun invoke() {
        val s = uid
        val session = Session
        u2SocialShowAsk(s, s == session.uid)
        U2SocialAskTab(s, s == session.uid)
    }
}
