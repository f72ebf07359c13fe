/*
 * Shows a button that clears the attached link; its click handler is a SwitchedBinderThunk over
 * link, and clearLink writes null into link.
 */
package com.dranevia.social.ui.home

import M0.T3_2
import Q0.b0_2
import Q0.m_2
import Q0.q_2

internal class ResetLinkButton(private val link: b0_2) : (m_2, Int) -> Unit {
    override operator fun invoke(currentComposer: m_2, changed: Int) {
        if ((changed and 3) == 2) {
            val composerImpl = currentComposer as q_2
            if (composerImpl.D()) {
                composerImpl.Q()
                return
            }
        }
        val composerImpl = currentComposer as q_2
        composerImpl.W(-1304743429)
        var remembered = composerImpl.M()
        // No keys are checked, so the case 9 thunk made on first composition stays in use even if
        // a later instance holds a different link.
        if (remembered == Q0.l_2.a) {
            remembered = SwitchedBinderThunk(9, link)
            composerImpl.g0(remembered)
        }
        val onClick = remembered as () -> Unit
        composerImpl.q(false)
        T3_2.g(
            onClick, null, false, null, null,
            ComposableSingletonsComposerKt.lambda9, composerImpl, 196614, 30,
        )
    }

    companion object {
        /** Removes the attached link. */
        @JvmStatic
        fun clearLink(link: b0_2) {
            // This writes null whatever link held, so a repeated call leaves it null.
            setLinkValue(link, null)
        }
    }
}
