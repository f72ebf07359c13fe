/*
 * Passes m4.s_2.n() to t2_2.a. The imported s_2 comes from m4, not from the o1 package used for
 * path nodes in Kt21, so the two names both read s_2 but refer to different classes.
 */
package com.dranevia.social.ui.chats

import B5.B_2
import M0.t2_2
import m4.s_2

internal class ComposableSingletonsChatsTabKt9 : P5.e_2 {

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
        t2_2.a(s_2.n(), null, null, 0L, composer, 48, 12)
    }

    companion object {
        @JvmField
        val INSTANCE = ComposableSingletonsChatsTabKt9()
    }
}
