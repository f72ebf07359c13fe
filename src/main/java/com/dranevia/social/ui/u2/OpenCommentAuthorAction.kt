/*
 * Click handler that opens the profile screen of the comment's author by pushing it onto
 * navigation.
 */
package com.dranevia.social.ui.u2

import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.engage.BComment

internal class OpenCommentAuthorAction(private val comment: BComment) : Function0<Unit> {
    override fun invoke() {
        Nav.push(Screen.Profile(comment.authorId))

        return Unit
    }

}
