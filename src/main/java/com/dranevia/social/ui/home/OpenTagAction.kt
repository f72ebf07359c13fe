/*
 * When invoked, pushes the Tag screen for the fixed tag, and can be passed wherever a no-argument
 * callback is expected.
 */
package com.dranevia.social.ui.home

import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen

class OpenTagAction(private val tag: String) : Function0<Unit> {
    override fun invoke() { Nav.push(Screen.Tag(tag)) }
}
