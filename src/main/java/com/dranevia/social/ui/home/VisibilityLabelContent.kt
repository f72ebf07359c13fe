/*
 * Lays out a row made of an 18-unit globe icon, a 6-unit gap, the current visibility's label,
 * another gap and a second 18-unit icon from z.c_2.r(). The globe vector is built once and kept in
 * the static field z.c_2.o, so every later call, in any instance, reuses it.
 */
package com.dranevia.social.ui.home

import F.H0
import M0.g6
import M0.t2_2
import Q0.b0_2
import Q0.m_2
import Q0.q_2
import j1.e0_2
import o1.e_2
import t0.q0_2

internal class VisibilityLabelContent(private val visibility: b0_2) : (q0_2, m_2, Int) -> Unit {
    override operator fun invoke(rowScope: q0_2, currentComposer: m_2, changed: Int) {
        if ((changed and 0x11) == 16) {
            val composerImpl = currentComposer as q_2
            if (composerImpl.D()) {
                composerImpl.Q()
                return
            }
        }
        // The globe icon is built on first use and cached afterwards.
        var publicIcon: o1.f_2? = z.c_2.o
        if (publicIcon == null) {
            val builder = e_2("Rounded.Public", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fillType = o1.G_2.a
            val fill = e0_2(j1.v_2.b)
            val path: H0 = A1.F_2.b(12.0f, 2.0f)
            path.n(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
            path.A(4.48f, 10.0f, 10.0f, 10.0f)
            path.A(10.0f, -4.48f, 10.0f, -10.0f)
            path.z(17.52f, 2.0f, 12.0f, 2.0f)
            path.l()
            path.y(11.0f, 19.93f)
            path.o(-3.95f, -0.49f, -7.0f, -3.85f, -7.0f, -7.93f)
            path.o(0.0f, -0.62f, 0.08f, -1.21f, 0.21f, -1.79f)
            path.w(9.0f, 15.0f)
            path.E(1.0f)
            path.o(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
            path.E(1.93f)
            path.l()
            path.y(17.9f, 17.39f)
            path.o(-0.26f, -0.81f, -1.0f, -1.39f, -1.9f, -1.39f)
            path.v(-1.0f)
            path.E(-3.0f)
            path.o(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
            path.w(8.0f, 12.0f)
            path.E(-2.0f)
            path.v(2.0f)
            path.o(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
            path.w(11.0f, 7.0f)
            path.v(2.0f)
            path.o(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            path.E(-0.41f)
            path.o(2.93f, 1.19f, 5.0f, 4.06f, 5.0f, 7.41f)
            path.o(0.0f, 2.08f, -0.8f, 3.97f, -2.1f, 5.39f)
            path.l()
            // All path segments are added in one call with a fill made from j1.v_2.b, and
            // builder.b() then yields the icon.
            e_2.a(builder, path.s, 0, fill)
            publicIcon = builder.b()
            // Writing the shared field here is what makes the null check above fail on every later
            // composition, which skips the path work.
            z.c_2.o = publicIcon
        }
        val base = c1.n_2.b
        val iconSize = 18f
        // Both icons are sized with the same 18 through c_2.o, so the two ends of the row match.
        t2_2.a(
            publicIcon, null, androidx.compose.foundation.layout.c_2.o(base, iconSize), 0L,
            currentComposer, 432, 8,
        )
        val gap = 6f
        // The same 6 gap is added on both sides of the label, here and again after it.
        t0.e_2.b(currentComposer, androidx.compose.foundation.layout.c_2.s(base, gap))
        // The label is read from visibilityValue(visibility) on every composition, so a change of
        // visibility shows the next time this runs.
        g6.b(
            visibilityValue(visibility).label,
            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, null, currentComposer, 0, 0, 131070,
        )
        t0.e_2.b(currentComposer, androidx.compose.foundation.layout.c_2.s(base, gap))
        t2_2.a(
            z.c_2.r(), null, androidx.compose.foundation.layout.c_2.o(base, iconSize), 0L,
            currentComposer, 432, 8,
        )
    }
}
