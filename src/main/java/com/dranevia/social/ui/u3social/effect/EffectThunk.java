/*
 * Stores two untyped values and a kind. On a no-argument invoke() it casts the two values to the
 * types the chosen handler needs and calls that handler. What first and second mean differs for
 * each kind, so a caller must order them to match. For example, kind 0 casts first to EffectNode
 * but passes second, as a b0_2, as the leading argument of selectNode, while kind 3 passes first,
 * as an EffectNode, in the leading position.
 */
package com.dranevia.social.ui.u3social.effect;

import P5.a_2;

import P5.c_2;

import Q0.b0_2;

public final class EffectThunk implements a_2 {
    // Selects the lambda body that invoke() runs.
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * kind sits between the two values in this parameter list, not at either end.
     */
    public EffectThunk(Object obj, int i, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                EffectNode effectNode = (EffectNode) this.first;
                Object objSelectNode = RippleEffectKt$EffectBody$1$7.selectNode((b0_2) this.second, effectNode);
                return objSelectNode;
            case 1:
                Object objSelectSlot = RippleEffectKt$RippleField$3.selectSlot((c_2) this.first, (Slot) this.second);
                return objSelectSlot;
            case 2:
                Object objInvokeAction = RippleEffectKt.invokeAction((a_2) this.first, (String) this.second);
                return objInvokeAction;
            case 3:
                Object objNavigateToNode = RippleEffectKt.navigateToNode((EffectNode) this.first, (a_2) this.second);
                return objNavigateToNode;
            // Here second is the b0_2 and first is the String, so swapping them at construction
            // throws ClassCastException when invoke runs.
            default:
                Object objTideReportSection = TideReportKt.tideReportSection((b0_2) this.second, (String) this.first);
                return objTideReportSection;
        }
    }
}
