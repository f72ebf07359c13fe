/*
 * Builds one group that holds a tile for each (label, canvas) pair in READY_CANVASES, with 10f
 * spacing between tiles. Each tile is a 72f clickable column. Clicking it calls
 * U3CanvasEditPageSetCanvas(key, canvas). The column holds a 64f box that draws a preview through
 * TideCanvasLayer, and then label, styled from O6.a. Every node is opened with a0() followed by
 * m(factory) or j0(), depending on O. Each is later matched by a q(true). Each W call is matched
 * by a q(false). These pairs must stay balanced and in order, or later nodes attach to the wrong
 * parent.
 */
package com.dranevia.social.ui.u3

import A1.k_2
import M0.N6
import M0.O6
import M0.g6
import M0.j4_2
import M0.k4_2
import Q0.l_2
import Q0.m_2
import Q0.q_2
import com.dranevia.social.ui.home.HomeHelpers
import t0.o0_2
import t0.z_2

internal class U3CanvasEditPageLambda1(private val key: String) : (z_2, m_2, Int) -> Unit {

    override fun invoke(Group: z_2, composer: m_2, changed: Int) {
        val impl = composer as q_2
        // Both checks must hold before Q() runs; then no tile is built.
        if ((changed and 0x11) == 16 && impl.D()) {
            impl.Q()
            return
        }
        val base = c1.n_2.b
        val rowMod = androidx.compose.foundation.layout.a_2.m(
            R4.i_2.r(androidx.compose.foundation.layout.c_2.e(base, 1.0f), R4.i_2.z(composer)), 16f, 6f
        )
        val spacing = t0.l_2.g(10f)
        val rowPolicy = o0_2.b(spacing, c1.b_2.l0, composer, 6)
        val rowKeyHash = impl.P
        val rowLocals = impl.n()
        val rowModifier = c1.a_2.d(composer, rowMod)
        val rowFactory = k_2.b
        impl.a0()
        if (impl.O) {
            impl.m(rowFactory)
        } else {
            impl.j0()
        }
        Q0.d_2.d0(k_2.f, composer, rowPolicy)
        Q0.d_2.d0(k_2.e, composer, rowLocals)
        val rowSetKeyHash = k_2.g
        // HomeHelpers.updateKeyHash runs only when O is set or M() differs from the P value read
        // before a0().
        if (impl.O || impl.M() != rowKeyHash) {
            HomeHelpers.updateKeyHash(rowKeyHash, impl, rowKeyHash, rowSetKeyHash)
        }
        Q0.d_2.d0(k_2.d, composer, rowModifier)
        // This W call stays open across the whole loop. It is matched by the q(false) after the
        // loop, which comes before the q(true) for the group node.
        impl.W(-1455279278)
        // Each entry is destructured into label and canvas. An empty READY_CANVASES leaves the
        // group opened and closed with no tiles.
        for ((label, canvas) in READY_CANVASES) {
            val tmp4_sizeModifier = androidx.compose.foundation.layout.c_2.s(base, 72f)
            impl.W(-461495620)
            // key is compared with g and canvas with i. Because or is not short-circuit, both
            // calls run on every pass. The handler captures both values and is rebuilt if either
            // returns true.
            val invalid = impl.g(key) or impl.i(canvas)
            var onClick = impl.M()
            if (invalid || onClick === l_2.a) {
                onClick = {
                    U3CanvasEditPageSetCanvas(key, canvas)
                }
                impl.g0(onClick)
            }
            impl.q(false)
            val tmp5_then = androidx.compose.foundation.a_2.f(tmp4_sizeModifier, false, null, null, onClick as () -> Unit, 7)
            val columnPolicy = t0.x_2.a(t0.l_2.c, c1.b_2.p0, composer, 48)
            val columnKeyHash = impl.P
            val columnLocals = impl.n()
            val columnModifier = c1.a_2.d(composer, tmp5_then)
            // The inner box reuses factory. The column and the box share the setPolicy, setLocals,
            // setKeyHash and setModifier values read below.
            val factory = k_2.b
            impl.a0()
            if (impl.O) {
                impl.m(factory)
            } else {
                impl.j0()
            }
            val setPolicy = k_2.f
            Q0.d_2.d0(setPolicy, composer, columnPolicy)
            val setLocals = k_2.e
            Q0.d_2.d0(setLocals, composer, columnLocals)
            val setKeyHash = k_2.g
            if (impl.O || impl.M() != columnKeyHash) {
                HomeHelpers.updateKeyHash(columnKeyHash, impl, columnKeyHash, setKeyHash)
            }
            val setModifier = k_2.d
            Q0.d_2.d0(setModifier, composer, columnModifier)
            // The preview box is 64f, which is 8f smaller than the 72f tile.
            val previewSize = androidx.compose.foundation.layout.c_2.o(base, 64f)
            val previewMod = S0.f_2.m(previewSize, (impl.l(k4_2.a) as j4_2).c)
            val boxPolicy = t0.q_2.e(c1.b_2.s, false)
            val boxKeyHash = impl.P
            val boxLocals = impl.n()
            val boxModifier = c1.a_2.d(composer, previewMod)
            impl.a0()
            if (impl.O) {
                impl.m(factory)
            } else {
                impl.j0()
            }
            Q0.d_2.d0(setPolicy, composer, boxPolicy)
            Q0.d_2.d0(setLocals, composer, boxLocals)
            if (impl.O || impl.M() != boxKeyHash) {
                HomeHelpers.updateKeyHash(boxKeyHash, impl, boxKeyHash, setKeyHash)
            }
            Q0.d_2.d0(setModifier, composer, boxModifier)
            // Preview copy keeps the first four properties and zeroes the fifth
            TideCanvasLayer(
                canvas.copy(canvas.component1(), canvas.component2(), canvas.component3(), canvas.component4(), 0f),
                j1.v_2.g,
                androidx.compose.foundation.layout.c_2.c,
                true,
                composer,
                3504,
                0
            )
            // This q(true) matches the box opened before it. The label that follows therefore
            // becomes the column's second child, after the preview.
            impl.q(true)
            val labelStyle = (impl.l(O6.a) as N6).o
            g6.b(
                label, androidx.compose.foundation.layout.a_2.p(base, 0f, 4f, 0f, 0f, 13), 0L, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 1, 0, null, labelStyle, composer, 48, 3072, 57340
            )
            // This matches the column's a0(), so each loop pass opens and closes exactly two
            // nodes.
            impl.q(true)
        }
        // The q(false) ends the W(-1455279278) group that spans the loop. The q(true) then ends
        // the group node opened before it.
        impl.q(false)
        impl.q(true)
    }

}
