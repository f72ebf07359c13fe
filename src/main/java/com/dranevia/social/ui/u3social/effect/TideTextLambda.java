/*
 * A two-argument content function with two bodies, fixed by its constructors. Kind 0 passes a
 * String to TideReportKt.cardTitle, and kind 1 passes an e_2 to TideReportKt.cardFrame. Each call
 * also gets index, highlighted, compact and count, plus the m_2 and unboxed int from invoke. The
 * text field is typed Object so that it can hold either value.
 */
package com.dranevia.social.ui.u3social.effect;

import P5.e_2;

import Q0.m_2;

public final class TideTextLambda implements e_2 {
    // Selects the lambda body that invoke() runs.
    public final int kind;
    public final int index;
    public final boolean highlighted;
    public final boolean compact;
    public final Object text;
    public final int count;

    /**
     * Sets kind 0 and keeps the String in text. In this signature index comes before highlighted.
     */
    public TideTextLambda(int index, boolean highlighted, boolean compact, String str, int count) {
        this.kind = 0;
        this.index = index;
        this.highlighted = highlighted;
        this.compact = compact;
        this.text = str;
        this.count = count;
    }

    /**
     * Sets kind 1 and keeps the e_2 in text. highlighted comes before index here, so the two
     * constructors differ in both parameter order and types.
     */
    public TideTextLambda(boolean highlighted, int index, boolean compact, e_2 function2, int count) {
        this.kind = 1;
        this.highlighted = highlighted;
        this.index = index;
        this.compact = compact;
        this.text = function2;
        this.count = count;
    }

    @Override
    public final Object invoke(Object anyObj, Object obj2) {
        Object objB;
        switch (this.kind) {
            case 0:
                m_2 composer = (m_2) anyObj;
                int iIntValue = ((Integer) obj2).intValue();
                objB = TideReportKt.cardTitle(this.index, this.highlighted, this.compact, (String) this.text, this.count, composer, iIntValue);
                break;
            default:
                m_2 composer2 = (m_2) anyObj;
                int iIntValue2 = ((Integer) obj2).intValue();
                // cardFrame receives highlighted before index, the reverse of cardTitle.
                objB = TideReportKt.cardFrame(this.highlighted, this.index, this.compact, (e_2) this.text, this.count, composer2, iIntValue2);
                break;
        }
        return objB;
    }
}
