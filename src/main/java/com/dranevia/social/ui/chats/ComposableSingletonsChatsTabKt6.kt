/*
 * Passes a fixed label string to g6.b, and differs from the other text classes in this package
 * only in that string. When the low two bits of changed equal 2, the composer's D() is checked
 * first, and if it holds, Q() is called and nothing else runs.
 */
package com.dranevia.social.ui.chats

import B5.B_2
import M0.g6

internal class ComposableSingletonsChatsTabKt6 : P5.e_2 {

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
        g6.b("Open in Sonar", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
    }

    companion object {
        @JvmField
        val INSTANCE = ComposableSingletonsChatsTabKt6()
    }
}
