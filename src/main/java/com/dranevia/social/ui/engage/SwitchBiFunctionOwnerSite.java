/*
 * Captures an f_2 item, two strings, a P5.a_2 and an int. A two-argument invoke hands all five,
 * plus its own two arguments, to showTile, showSiteTile or hubCardUpdate, chosen by variant.
 */
package com.dranevia.social.ui.engage;

import com.dranevia.social.ui.custom.CustomPagesKt;

import o1.f_2;

public final class SwitchBiFunctionOwnerSite implements P5.e_2 {
    public final int variant;
    public final f_2 item;
    public final String label;
    public final String detail;
    public final P5.a_2 onClick;
    public final int changed;

    /**
     * The fifth argument is stored as changed and the sixth as the variant. Both are ints, so
     * swapping them still compiles but selects the wrong call.
     */
    public SwitchBiFunctionOwnerSite(f_2 item, String str, String str2, P5.a_2 function0, int i, int i2) {
        this.variant = i2;
        this.item = item;
        this.label = str;
        this.detail = str2;
        this.onClick = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to Q0.m_2 and the second to Integer. An argument of any other
        // type throws ClassCastException in every branch.
        switch (this.variant) {
            case 0:
                return EngageOwnerKt.showTile(this.item, this.label, this.detail, this.onClick, this.changed, (Q0.m_2) obj, (Integer) obj2);
            case 1:
                return U2SiteKt.showSiteTile(this.item, this.label, this.detail, this.onClick, this.changed, (Q0.m_2) obj, (Integer) obj2);
            default:
                return CustomPagesKt.hubCardUpdate(this.item, this.label, this.detail, this.onClick, this.changed, (Q0.m_2) obj, (Integer) obj2);
        }
    }
}
