/*
 * createOutline runs build on a fresh k with the given size and wraps it in M_2; layoutDirection
 * and density go unused.
 */
package com.dranevia.social.ui.appearance

import V1.b_2
import V1.k_2
import i1.f_2
import j1.M_2
import j1.c0_2
import j1.h_2
import j1.k

class PathShape(val build: (h_2, f_2) -> Unit) : c0_2 {
    override fun createOutline(size: f_2, layoutDirection: k_2, density: b_2): M_2 = M_2(k().apply { build(this, size) })
}
