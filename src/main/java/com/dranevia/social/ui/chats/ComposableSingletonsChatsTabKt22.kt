/*
 * Passes the fixed text "Discover channels" to g6.b, leaving every optional argument at null, 0 or
 * false. The typed invoke may return early through Q() before that call. The untyped invoke only
 * unboxes its arguments and returns B_2.a.
 */
package com.dranevia.social.ui.chats

import B5.B_2
import M0.g6

internal class ComposableSingletonsChatsTabKt22 : P5.e_2 {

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
        g6.b("Discover channels", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
    }

    companion object {
        @JvmField
        val INSTANCE = ComposableSingletonsChatsTabKt22()
    }
}
