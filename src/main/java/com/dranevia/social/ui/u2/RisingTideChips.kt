/*
 * Draws an explanatory line for the rising list and a chip row for choosing among kinds, reading
 * the selected kind from kindState and writing a new choice back to it. The label and select
 * lambdas are built once and reused, and ChipRow receives kinds, the current selection and both
 * lambdas.
 */
package com.dranevia.social.ui.u2

import M0.N6
import M0.O6
import M0.g6
import M0.z0_2
import androidx.compose.foundation.lazy.LazyItemScope
import com.dranevia.social.ui.common.ComponentsKt

internal class RisingTideChips(
    private val kinds: List<B5.k_2<*, *>>,
    private val kindState: Q0.b0_2
) : Function3<LazyItemScope, Q0.m_2, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        item: LazyItemScope,
        composer: Q0.m_2,
        changedBits: Int
    ) {
        // The D() test is reached only when the bit for 16 is set and the bit for 1 is clear, as
        // with changedBits 16; values 17 and 0 always draw.
        if ((changedBits and 0x11) == 16) {
            val skipping = composer as Q0.q_2
            if (skipping.D()) {
                skipping.Q()
                return
            }
        }
        val typography = O6.a
        val impl = composer as Q0.q_2
        val bodyStyle = (impl.l(typography) as N6).l
        val mutedColor = (impl.l(M0.B0_2.a) as z0_2).s
        g6.b(
            "What's climbing fastest right now \u2014 new views and likes in the last few hours count most.",
            androidx.compose.foundation.layout.a_2.m(c1.n_2.b, 16f, 4f), mutedColor, 0L, null, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 54, 0, 65528
        )
        val selected = risingTideKind(kindState)
        impl.W(-367103624)
        var label = impl.M()
        val empty = Q0.l_2.a
        // These lambdas depend on no input, so each is built only when M() returns the sentinel
        // and is kept after that. The label lambda casts kind.X to String, which throws for any
        // non-String X.
        if (label === empty) {
            val kindLabel: (B5.k_2<*, *>) -> String = { kind -> kind.X as String }
            label = kindLabel
            impl.g0(label)
        }
        val labelOf = label as (B5.k_2<*, *>) -> String
        impl.q(false)
        impl.W(-367103144)
        var select = impl.M()
        if (select === empty) {
            val selectKind: (B5.k_2<*, *>) -> Unit = { kind -> setRisingTideKind(kindState, kind) }
            select = selectKind
            impl.g0(select)
        }
        val onSelect = select as (B5.k_2<*, *>) -> Unit
        impl.q(false)
        ComponentsKt.ChipRow(kinds, selected, labelOf, onSelect, null, null, impl, 3462, 48)
    }
}
