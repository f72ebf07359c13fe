/*
 * Passes the value returned by C5.n_2.j() to t2_2.a. Unlike the classes that build a vector
 * inline, it does no cache lookup of its own. The untyped invoke unboxes composer and changed and
 * returns B_2.a.
 */
package com.dranevia.social.ui.chats

import B5.B_2
import M0.t2_2

internal class ComposableSingletonsChatsTabKt3 : P5.e_2 {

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
        t2_2.a(C5.n_2.j(), null, null, 0L, composer, 48, 12)
    }

    companion object {
        @JvmField
        val INSTANCE = ComposableSingletonsChatsTabKt3()
    }
}
