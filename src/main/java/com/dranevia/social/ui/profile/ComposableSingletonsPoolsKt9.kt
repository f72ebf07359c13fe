/*
 * Calls ComponentsKt.PillButton_0vH8DBg with the label "Create a Pool". Its click handler is
 * stored through the composer on the first run and reused later, and it passes
 * Screen.CreateCommunity to Nav.replace when called.
 */
package com.dranevia.social.ui.profile

import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.ComponentsKt

object ComposableSingletonsPoolsKt9 : (Q0.m_2, Int) -> Unit {
    override fun invoke(composer: Q0.m_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 3) == 2) {
            val composerImpl = composer as Q0.q_2
            if (composerImpl.D()) {
                composerImpl.Q()
                return
            }
        }
        val composerImpl = composer as Q0.q_2
        composerImpl.W(-708363997)
        // Remember the click handler across recompositions
        var onClick: Any? = composerImpl.M()
        // Q0.l_2.a marks that nothing was stored yet; only then is a new lambda made and handed to
        // g0, so later runs reuse that same instance.
        if (onClick === Q0.l_2.a) {
            onClick = { navigateToCreateCommunity() }
            composerImpl.g0(onClick)
        }
        @Suppress("UNCHECKED_CAST")
        val onClickAction = onClick as () -> Unit
        composerImpl.q(false)
        ComponentsKt.PillButton_0vH8DBg("Create a Pool", onClickAction, null, null, false, true, 0.0f, false, composerImpl, 196662, 220)
    }

    private fun navigateToCreateCommunity() {
        Nav.replace(Screen.CreateCommunity)
    }
}
