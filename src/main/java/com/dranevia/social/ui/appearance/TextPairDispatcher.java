/*
 * Two-argument callback that casts its arguments to m_2 and int and hands them to
 * U3HubKt.textPairRow, together with the captured label, source, supplier and index. There is no
 * kind switch, so every instance calls the same function.
 */
package com.dranevia.social.ui.appearance;

import P5.a_2;
import P5.e_2;
import Q0.m_2;
import o1.f_2;

public final class TextPairDispatcher implements e_2 {
    public final int index;
    public final f_2 source;
    public final String label;
    public final a_2 supplier;

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        m_2 composer = (m_2) rawComposer;
        int changed = (Integer) rawChanged;
        // The call order (label, source, supplier, index) differs from the constructor's order
        // (index, supplier, label, source).
        return U3HubKt.textPairRow(this.label, this.source, this.supplier, this.index, composer, changed);
    }

    public TextPairDispatcher(int index, a_2 supplier, String label, f_2 source) {
        this.source = source;
        this.label = label;
        this.supplier = supplier;
        this.index = index;
    }
}
