/*
 * Fills a flow row of tiles for one accent key k. The first is a dash tile that removes k from
 * look.accents. One coloured tile follows for each entry of colorPresets, and it stores that
 * preset's seed under k. Every click also calls U3AccentsPageSetPicking(picking, null). Tile
 * colours come from ThemeEngine.accentFor(seed, dark). Each tile gets a semantics description:
 * "Theme colour" for the dash, and preset.name for the others.
 */
package com.dranevia.social.ui.u3

import A1.k_2
import M0.B0_2
import M0.g6
import M0.z0_2
import Q0.b0_2
import Q0.l_2
import Q0.m_2
import Q0.q_2
import com.dranevia.social.ui.home.HomeHelpers
import com.dranevia.social.ui.theme.ThemeEngine
import com.dranevia.social.ui.theme.colorPresets
import j1.W_2
import t0.V_2

internal class U3AccentsPageFlowRowLambda(
    private val k: String,
    private val picking: b0_2<String?>,
    private val dark: Boolean,) : (V_2, m_2, Int) -> Unit {

    override fun invoke(FlowRow: V_2, composer: m_2, changed: Int) {
        val impl = composer as q_2
        // Both checks must hold before Q() runs and every tile is skipped.
        if ((changed and 0x11) == 16 && impl.D()) {
            impl.Q()
            return
        }
        val base = c1.n_2.b
        val size = 36f
        // The dash tile and every preset tile start from the same base, size 36f and A0.h_2.a, so
        // all tiles share one size and shape.
        val clipped = S0.f_2.m(androidx.compose.foundation.layout.c_2.o(base, size), A0.h_2.a)
        val surface = (impl.l(B0_2.a) as z0_2).G
        val shape = W_2.a
        val mod = androidx.compose.foundation.a_2.b(clipped, surface, shape)
        impl.W(-2092416722)
        val keyChanged = impl.g(k)
        var clearAccent = impl.M()
        // The handler captures k, so it is rebuilt whenever g(k) returns true. Removing a key that
        // is absent from look.accents leaves an equal map, because Map minus ignores missing keys.
        if (keyChanged || clearAccent === l_2.a) {
            // Clicking the dash tile removes the custom accent for this key
            clearAccent = {
                upd { look -> look.copy(accents = look.accents - k) }
                U3AccentsPageSetPicking(picking, null)
            }
            impl.g0(clearAccent)
        }
        impl.q(false)
        val mod2 = androidx.compose.foundation.a_2.f(mod, false, null, null, clearAccent as () -> Unit, 7)
        impl.W(-2092413640)
        var describe = impl.M()
        // This description captures nothing, so it is built once and never replaced.
        if (describe === l_2.a) {
            describe = { semantics: H1.x_2 ->
                H1.v_2.e("Theme colour", semantics)
            }
            impl.g0(describe)
        }
        impl.q(false)
        val mod3 = H1.m_2.b(mod2, false, describe as (H1.x_2) -> Unit)
        val measurePolicy = t0.q_2.e(c1.b_2.g0, false)
        val keyHash = impl.P
        val locals = impl.n()
        val boxModifier = c1.a_2.d(impl, mod3)
        val factory = k_2.b
        // The a0() opened here is paired with the q(true) after the dash text, so only the text is
        // placed inside the dash tile.
        impl.a0()
        if (impl.O) {
            impl.m(factory)
        } else {
            impl.j0()
        }
        Q0.d_2.d0(k_2.f, impl, measurePolicy)
        Q0.d_2.d0(k_2.e, impl, locals)
        val setKeyHash = k_2.g
        if (impl.O || impl.M() != keyHash) {
            HomeHelpers.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
        }
        Q0.d_2.d0(k_2.d, impl, boxModifier)
        g6.b(
            "—", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 6, 0,
            131070
        )
        impl.q(true)
        // Preset tiles follow the dash tile in the iteration order of colorPresets.
        for (preset in colorPresets) {
            val rowMod1 = androidx.compose.foundation.a_2.b(
                S0.f_2.m(androidx.compose.foundation.layout.c_2.o(base, size), A0.h_2.a),
                ThemeEngine.accentFor(preset.seed, dark), shape
            )
            impl.W(-1983865095)
            // Using or instead of || runs both g calls on every pass. The handler is rebuilt if
            // either k or preset differs, since it captures both.
            val presetChanged = impl.g(k) or impl.g(preset)
            var pick = impl.M()
            if (presetChanged || pick === l_2.a) {
                // Map plus replaces any earlier entry. If k is "x" and already maps to seed a,
                // picking a preset with seed b leaves "x" mapped only to b.
                pick = {
                    upd { look -> look.copy(accents = look.accents + (k to preset.seed)) }
                    U3AccentsPageSetPicking(picking, null)
                }
                impl.g0(pick)
            }
            impl.q(false)
            val rowMod2 = androidx.compose.foundation.a_2.f(rowMod1, false, null, null, pick as () -> Unit, 7)
            impl.W(-1983861521)
            // Only preset is compared, because the description reads preset.name and never k.
            val nameChanged = impl.g(preset)
            var describePreset = impl.M()
            if (nameChanged || describePreset === l_2.a) {
                describePreset = { semantics: H1.x_2 ->
                    H1.v_2.e(preset.name, semantics)
                }
                impl.g0(describePreset)
            }
            impl.q(false)
            // Each preset tile has no content of its own. Everything it shows comes from the
            // modifier chain: size, accentFor colour, click handler and description.
            t0.q_2.a(H1.m_2.b(rowMod2, false, describePreset as (H1.x_2) -> Unit), impl, 0)
        }
    }

}
