/*
 * Corner shape that stretches each radius by 1.28, caps it at minDim, and swaps start and end
 * corners in right-to-left layouts; copy keeps this class.
 */
package com.dranevia.social.ui.appearance

import A0.a_2
import A0.b_2
import A0.d_2
import V1.k_2
import R4.j
import i1.f_2
import j1.M_2
import j1.N_2
import j1.P_2
import j1.k
import kotlin.math.min

private class SmoothCorners(ts: b_2, te: b_2, be: b_2, bs: b_2) :
    a_2(ts, te, be, bs) {

    private constructor(f: Float) : this(d_2(f), d_2(f), d_2(f), d_2(f))

    override fun copy(topStart: b_2, topEnd: b_2, bottomEnd: b_2, bottomStart: b_2) =
        SmoothCorners(topStart, topEnd, bottomEnd, bottomStart)

    // Smooth-corner radius, clamped to half the box so it never overlaps.
    private fun cap(minDim: Float, r: Float): Float = min(r * 1.28f, minDim)

    override fun createOutline(
        size: f_2,
        topStart: Float,
        topEnd: Float,
        bottomEnd: Float,
        bottomStart: Float,
        layoutDirection: k_2,
    ): P_2 {
        // A radius total of zero or less skips the path and returns N_2.
        if (topStart + topEnd + bottomEnd + bottomStart <= 0f) return N_2(j.b(0L, size))

        // cap clamps to minDim: radius 20 becomes 25.6, cut to 24 when minDim is 24.
        val minDim = size.d / 2
        val rtl = layoutDirection == k_2.Rtl
        // Under Rtl, start corners go to the right, so topStart 10 yields rawTr 12.8 when minDim
        // allows.
        val rawTl = cap(minDim, if (rtl) topEnd else topStart)
        val rawTr = cap(minDim, if (rtl) topStart else topEnd)
        val rawBr = cap(minDim, if (rtl) bottomStart else bottomEnd)
        val rawBl = cap(minDim, if (rtl) bottomEnd else bottomStart)

        val w = size.e
        val h = size.b

        val p = k()
        // Corners are traced clockwise from the top-left, each call passing two points a quarter
        // radius off the corner and then ending one radius away: r = 8, w = 100 gives (98, 0),
        // (100, 2), (100, 8).
        p.h(rawTl, 0f)
        p.g(w - rawTr, 0f)
        p.e(w - rawTr * 0.25f, 0f, w, rawTr * 0.25f, w, rawTr)
        p.g(w, h - rawBr)
        p.e(w, h - rawBr * 0.25f, w - rawBr * 0.25f, h, w - rawBr, h)
        p.g(rawBl, h)
        p.e(rawBl * 0.25f, h, 0f, h - rawBl * 0.25f, 0f, h - rawBl)
        p.g(0f, rawTl)
        p.e(0f, rawTl * 0.25f, rawTl * 0.25f, 0f, rawTl, 0f)
        p.d()
        return M_2(p)
    }
}
