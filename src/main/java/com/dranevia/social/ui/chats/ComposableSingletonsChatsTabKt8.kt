/*
 * Passes the fixed text "Search chats" to g6.b. The untyped invoke casts composer to Q0.m_2 and
 * changed to Number, so other argument types throw ClassCastException. It returns B_2.a after the
 * typed call.
 */
package com.dranevia.social.ui.chats

import B5.B_2
import M0.g6

internal class ComposableSingletonsChatsTabKt8 : P5.e_2 {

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
        g6.b("Search chats", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
    }

    companion object {
        @JvmField
        val INSTANCE = ComposableSingletonsChatsTabKt8()
    }
}
