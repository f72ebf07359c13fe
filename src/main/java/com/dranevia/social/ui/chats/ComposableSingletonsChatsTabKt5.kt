/*
 * Passes a.a_2.n() to t2_2.a after the low-two-bit check. It differs from the Kt3, Kt9 and Kt23
 * classes only in where that first argument comes from. The untyped invoke unboxes its arguments
 * and returns B_2.a.
 */
package com.dranevia.social.ui.chats

import B5.B_2
import M0.t2_2

internal class ComposableSingletonsChatsTabKt5 : P5.e_2 {

    override fun invoke(composer: Any?, changed: Any?): Any? {
        invoke(composer as Q0.m_2, (changed as Number).toInt())
        return B_2.a
    }

    fun invoke(composer: Q0.m_2, changed: Int) {
        // Skip when the composer reports nothing changed
        if ((changed and 3) == 2) {
            val composerImpl = composer as Q0.q_2
            if (composerImpl.D()) {
                composerImpl.Q()
                return
            }
        }
        t2_2.a(a.a_2.n(), null, null, 0L, composer, 48, 12)
    }

    companion object {
        @JvmField
        val INSTANCE = ComposableSingletonsChatsTabKt5()
    }
}
