/*
 * A two-argument function that captures report data, a q_2 and an index. On invoke it passes them,
 * together with the m_2 and int arguments, to RippleEffectKt.renderTotals when kind is 0 and to
 * renderEffectBody otherwise.
 */
package com.dranevia.social.ui.u3social.effect;

import P5.e_2;

import Q0.m_2;

import c1.q_2;

public final class RippleFieldBuilder implements e_2 {
    // Selects the lambda body that invoke() runs.
    public final int kind;
    public final RippleEffectData data;
    public final q_2 layout;
    public final int index;

    public RippleFieldBuilder(RippleEffectData data, q_2 layout, int index, int kind) {
        this.kind = kind;
        this.data = data;
        this.layout = layout;
        this.index = index;
    }

    @Override
    public final Object invoke(Object anyObj, Object obj2) {
        Object objR;
        // The second argument is unboxed before the switch, so both branches fail on a null or
        // non-Integer value before any render call runs.
        int iIntValue = ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                objR = RippleEffectKt.renderTotals(this.data, this.layout, this.index, (m_2) anyObj, iIntValue);
                break;
            default:
                objR = RippleEffectKt.renderEffectBody(this.data, this.layout, this.index, (m_2) anyObj, iIntValue);
                break;
        }
        return objR;
    }
}
