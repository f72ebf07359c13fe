/*
 * Invoking it pushes the premiere video screen for info's id onto Nav.
 */
package com.dranevia.social.ui.u2

import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.engage.LaunchInfo

internal class LaunchPremiereAction(private val info: LaunchInfo) : Function0<Unit> {
    override fun invoke() { Nav.push(Screen.U2("video/premiere", info.id)) }
}
