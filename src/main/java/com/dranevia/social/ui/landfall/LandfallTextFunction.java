/*
 * Replays a render call that has one captured value and one captured int. The first invoke
 * argument is cast to m_2 and the second is unboxed to int, and both are passed after the captured
 * pair. Kinds 0 to 3 call label and route targets with a String. Any other kind calls
 * invokeChatLine with a PlanItem.
 */
package com.dranevia.social.ui.landfall;

import P5.e_2;
import Q0.m_2;

/** Two-argument callback over a captured value and index; {@code kind} selects which one runs. */
public final class LandfallTextFunction implements e_2 {
    public final int kind;
    public final Object text;
    public final int index;

    /**
     * The first int is stored as index and the second as kind; mixing them up changes both the
     * target and the value it receives.
     */
    public LandfallTextFunction(int i, int i2, Object obj) {
        this.kind = i2;
        this.text = obj;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        m_2 composer = (m_2) obj;
        // A null or non-Integer second argument fails here, before any target runs.
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return LandfallSheetKt.recomposeLabel((String) this.text, this.index, composer, intValue);
            case 1:
                return LandfallSheetKt.retriggerLandfallHostAlt((String) this.text, this.index, composer, intValue);
            case 2:
                return LandfallSheetKt.retriggerLandfallHost((String) this.text, this.index, composer, intValue);
            case 3:
                return PlansScreenKt.invokeLandfallRoute((String) this.text, this.index, composer, intValue);
            default:
                // Only this branch casts text to PlanItem, so a String captured with a kind of 4
                // or more throws ClassCastException.
                return PlansScreenKt.invokeChatLine((PlanItem) this.text, this.index, composer, intValue);
        }
    }
}
