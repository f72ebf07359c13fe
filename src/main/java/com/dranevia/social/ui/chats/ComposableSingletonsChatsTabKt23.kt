/*
 * Passes the result of android.support.v4.media.session.b_2.m() to t2_2.a on each call that gets
 * past the skip check. It uses the same null, 0L, 48 and 12 arguments as the classes in this
 * package that pass a cached vector.
 */
package com.dranevia.social.ui.chats

import B5.B_2
import M0.t2_2

internal class ComposableSingletonsChatsTabKt23 : P5.e_2 {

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
        t2_2.a(android.support.v4.media.session.b_2.m(), null, null, 0L, composer, 48, 12)
    }

    companion object {
        @JvmField
        val INSTANCE = ComposableSingletonsChatsTabKt23()
    }
}
