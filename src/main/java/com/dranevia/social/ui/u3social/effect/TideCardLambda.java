/*
 * A two-argument content function with two shapes of captured data, each fixed by its own
 * constructor. Kind 0 renders a TideCard through TideReportKt.tideCardContent, together with an
 * a_2 action. Kind 1 calls tideSectionContent with a z_2 and a String. The card and action fields
 * are typed Object so that both shapes fit them, and invoke casts them back according to kind.
 */
package com.dranevia.social.ui.u3social.effect;

import P5.a_2;

import P5.e_2;

import Q0.Y0_2;
import Q0.m_2;

import t0.z_2;

public final class TideCardLambda implements e_2 {
    // Selects the lambda body that invoke() runs.
    public final int kind;
    public final Object card;
    public final Object action;
    public final TideReportData data;
    public final boolean highlighted;
    public final boolean compact;
    public final Y0_2 state;
    public final int index;

    public TideCardLambda(TideCard tideCard, TideReportData data, boolean highlighted, boolean compact, Y0_2 state, a_2 function0, int index) {
        this.kind = 0;
        this.card = tideCard;
        this.data = data;
        this.highlighted = highlighted;
        this.compact = compact;
        this.state = state;
        this.action = function0;
        this.index = index;
    }

    /**
     * Sets kind 1. Here card holds the z_2 and action holds the String, so both fields change
     * meaning compared with the other constructor.
     */
    public TideCardLambda(z_2 columnScope2, TideReportData data, String str, boolean highlighted, boolean compact, Y0_2 state, int index) {
        this.kind = 1;
        this.card = columnScope2;
        this.data = data;
        this.action = str;
        this.highlighted = highlighted;
        this.compact = compact;
        this.state = state;
        this.index = index;
    }

    @Override
    public final Object invoke(Object anyObj, Object obj2) {
        switch (this.kind) {
            case 0:
                // These casts are unchecked: a first argument that is not an m_2, or a second
                // argument that is null or not an Integer, throws before tideCardContent runs.
                m_2 composer = (m_2) anyObj;
                int iIntValue = ((Integer) obj2).intValue();
                return TideReportKt.tideCardContent((TideCard) this.card, this.data, this.highlighted, this.compact, this.state, (a_2) this.action, this.index, composer, iIntValue);
            default:
                m_2 composer2 = (m_2) anyObj;
                int iIntValue2 = ((Integer) obj2).intValue();
                // In tideSectionContent the String comes right after data, while in
                // tideCardContent the action comes after state.
                return TideReportKt.tideSectionContent((z_2) this.card, this.data, (String) this.action, this.highlighted, this.compact, this.state, this.index, composer2, iIntValue2);
        }
    }
}
