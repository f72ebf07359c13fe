/*
 * Passes a vector to t2_2.a on each call that gets past the skip check. The vector is built only
 * while the static field H.p_2.l is null, and the stored result is reused afterwards. The untyped
 * invoke unboxes its arguments and hands them to the typed one. The vector is put together from
 * five filled groups added to one o1.e_2 builder, then finished with b().
 */
package com.dranevia.social.ui.chats

import B5.B_2
import F.H0
import M0.t2_2
import o1.s_2
import o1.z_2

internal class ComposableSingletonsChatsTabKt21 : P5.e_2 {

    override fun invoke(composer: Any?, changed: Any?): Any? {
        // A composer that is not a Q0.m_2, or a changed that is not a Number, throws
        // ClassCastException here.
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
        var icon: o1.f_2? = H.p_2.l
        // Build the icon vector once and cache it
        if (icon == null) {
            // Each group gets its own j1.e0_2 made from the same fillColor, and each is passed to
            // o1.e_2.a in turn with 0 as its second argument.
            val builder = o1.e_2("Rounded.GroupAdd", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fillType = o1.G_2.a
            val fillColor = j1.v_2.b
            val plusFill = j1.e0_2(fillColor)
            // Only this first group is built through an H0 and handed over as its s list; the
            // other four groups are explicit node lists.
            val plusPath = H0(6, false)
            plusPath.y(22.0f, 9.0f)
            plusPath.D(8.0f)
            plusPath.o(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
            plusPath.v(0.0f)
            plusPath.o(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
            plusPath.E(1.0f)
            plusPath.v(-1.0f)
            plusPath.o(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
            plusPath.E(0.0f)
            plusPath.o(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
            plusPath.v(1.0f)
            plusPath.E(1.0f)
            plusPath.o(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
            plusPath.v(0.0f)
            plusPath.o(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
            plusPath.E(-1.0f)
            plusPath.v(1.0f)
            plusPath.o(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
            plusPath.E(0.0f)
            plusPath.o(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
            plusPath.u(22.0f)
            plusPath.l()
            o1.e_2.a(builder, plusPath.s, 0, plusFill)
            val headFill = j1.e0_2(fillColor)
            // Each list is sized for 32 entries but holds six, ending with the close object read
            // once from o1.j.c and shared by all four lists.
            val headNodes = ArrayList<Any>(32)
            headNodes.add(o1.n_2(8.0f, 12.0f))
            headNodes.add(s_2(2.21f, 0.0f, 4.0f, -1.79f, 4.0f, -4.0f))
            headNodes.add(o1.x_2(-1.79f, -4.0f, -4.0f, -4.0f))
            headNodes.add(o1.p_2(4.0f, 5.79f, 4.0f, 8.0f))
            headNodes.add(o1.p_2(5.79f, 12.0f, 8.0f, 12.0f))
            val close = o1.j.c
            headNodes.add(close)
            o1.e_2.a(builder, headNodes, 0, headFill)
            val bodyFill = j1.e0_2(fillColor)
            val bodyNodes = ArrayList<Any>(32)
            bodyNodes.add(o1.n_2(8.0f, 13.0f))
            bodyNodes.add(s_2(-2.67f, 0.0f, -8.0f, 1.34f, -8.0f, 4.0f))
            bodyNodes.add(z_2(3.0f))
            bodyNodes.add(o1.t_2(16.0f))
            bodyNodes.add(z_2(-3.0f))
            bodyNodes.add(o1.k_2(16.0f, 14.34f, 10.67f, 13.0f, 8.0f, 13.0f))
            bodyNodes.add(close)
            o1.e_2.a(builder, bodyNodes, 0, bodyFill)
            val rightHeadFill = j1.e0_2(fillColor)
            val rightHeadNodes = ArrayList<Any>(32)
            rightHeadNodes.add(o1.n_2(12.51f, 4.05f))
            rightHeadNodes.add(o1.k_2(13.43f, 5.11f, 14.0f, 6.49f, 14.0f, 8.0f))
            rightHeadNodes.add(o1.x_2(-0.57f, 2.89f, -1.49f, 3.95f))
            rightHeadNodes.add(o1.k_2(14.47f, 11.7f, 16.0f, 10.04f, 16.0f, 8.0f))
            rightHeadNodes.add(o1.p_2(14.47f, 4.3f, 12.51f, 4.05f))
            rightHeadNodes.add(close)
            o1.e_2.a(builder, rightHeadNodes, 0, rightHeadFill)
            val rightBodyFill = j1.e0_2(fillColor)
            val rightBodyNodes = ArrayList<Any>(32)
            rightBodyNodes.add(o1.n_2(16.53f, 13.83f))
            rightBodyNodes.add(o1.k_2(17.42f, 14.66f, 18.0f, 15.7f, 18.0f, 17.0f))
            rightBodyNodes.add(z_2(3.0f))
            rightBodyNodes.add(o1.t_2(2.0f))
            rightBodyNodes.add(z_2(-3.0f))
            rightBodyNodes.add(o1.k_2(20.0f, 15.55f, 18.41f, 14.49f, 16.53f, 13.83f))
            rightBodyNodes.add(close)
            o1.e_2.a(builder, rightBodyNodes, 0, rightBodyFill)
            // The cache is written only after b() returns, so an exception while building leaves
            // H.p_2.l null and the next call starts over.
            icon = builder.b()
            H.p_2.l = icon
        }
        t2_2.a(icon, null, null, 0L, composer, 48, 12)
    }

    companion object {
        @JvmField
        val INSTANCE = ComposableSingletonsChatsTabKt21()
    }
}
