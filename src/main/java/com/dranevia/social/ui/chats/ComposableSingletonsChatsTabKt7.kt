/*
 * Builds one vector on first use, stores it in the static field c_2.b, and passes it to t2_2.a on
 * every call that gets past the skip check. Unlike the five-group vector in Kt21, the whole shape
 * is one H0 path with two subpaths, each ended by l(). That path is handed over as path.s with a
 * single fill. The builder's eighth argument is true here, where Kt21 passes false.
 */
package com.dranevia.social.ui.chats

import B5.B_2
import F.H0
import M0.t2_2
import z.c_2

internal class ComposableSingletonsChatsTabKt7 : P5.e_2 {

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
        var icon: o1.f_2? = c_2.b
        // Build the icon vector once and cache it
        if (icon == null) {
            val builder = o1.e_2("AutoMirrored.Rounded.OpenInNew", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
            val fillType = o1.G_2.a
            val fill = j1.e0_2(j1.v_2.b)
            // Both subpaths share this H0, so the second one starts at (14, 4) only after l() ends
            // the first, and a single o1.e_2.a call adds them together.
            val path = H0(6, false)
            path.y(18.0f, 19.0f)
            path.u(6.0f)
            path.o(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f)
            path.D(6.0f)
            path.o(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f)
            path.v(5.0f)
            path.o(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
            path.A(-0.45f, -1.0f, -1.0f, -1.0f)
            path.u(5.0f)
            path.o(-1.11f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
            path.E(14.0f)
            path.o(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
            path.v(14.0f)
            path.o(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            path.E(-6.0f)
            path.o(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
            path.A(-1.0f, 0.45f, -1.0f, 1.0f)
            path.E(5.0f)
            path.o(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f)
            path.l()
            path.y(14.0f, 4.0f)
            path.o(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
            path.v(2.59f)
            path.x(-9.13f, 9.13f)
            path.o(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
            path.o(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
            path.w(19.0f, 6.41f)
            path.D(9.0f)
            path.o(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
            path.A(1.0f, -0.45f, 1.0f, -1.0f)
            path.D(4.0f)
            path.o(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
            path.v(-5.0f)
            path.o(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
            path.l()
            o1.e_2.a(builder, path.s, 0, fill)
            icon = builder.b()
            // The cache is written only after builder.b() returns, so a failure while building
            // leaves c_2.b null and the next call rebuilds.
            c_2.b = icon
        }
        t2_2.a(icon, null, null, 0L, composer, 48, 12)
    }

    companion object {
        @JvmField
        val INSTANCE = ComposableSingletonsChatsTabKt7()
    }
}
