/*
 * Shows a button that closes the options panel; its click handler is a SwitchedBinderThunk over
 * options, and closeOptions writes false into options.
 */
package com.dranevia.social.ui.home

import M0.T3_2
import Q0.b0_2
import Q0.m_2
import Q0.q_2

internal class CollapseOptionsButton(private val options: b0_2) : (m_2, Int) -> Unit {
    override operator fun invoke(currentComposer: m_2, changed: Int) {
        if ((changed and 3) == 2) {
            val composerImpl = currentComposer as q_2
            if (composerImpl.D()) {
                composerImpl.Q()
                return
            }
        }
        val composerImpl = currentComposer as q_2
        composerImpl.W(1136318147)
        var remembered = composerImpl.M()
        // As with the link button, no keys are checked, so the case 10 thunk is created once, on
        // first composition, and reused afterwards.
        if (remembered == Q0.l_2.a) {
            remembered = SwitchedBinderThunk(10, options)
            composerImpl.g0(remembered)
        }
        val onClick = remembered as () -> Unit
        composerImpl.q(false)
        T3_2.k(
            onClick, null, false, null, null, null, null, null, null,
            ComposableSingletonsComposerKt.lambda13, composerImpl, 805306374, 510,
        )
    }

    companion object {
        /** Hides the options panel. */
        @JvmStatic
        fun closeOptions(options: b0_2) {
            // This writes false regardless of the current value, so a second call leaves it false.
            setOptionsValue(options, false)
        }
    }
}
