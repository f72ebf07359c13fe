/*
 * Works exactly like LaunchPremiereAction: invoking it pushes the premiere screen for info's id.
 */
package com.dranevia.social.ui.u2

import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen

internal class LaunchPremiereActionAlt(private val info: LaunchInfo) : Function0<Unit> {
    override fun invoke() { Nav.push(Screen.U2("video/premiere", info.id)) }
}
