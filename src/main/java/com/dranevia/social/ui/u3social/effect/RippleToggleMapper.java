/*
 * Binds one b0_2 state to one of four RippleEffectKt updaters, chosen by kind, so that a
 * one-argument invoke() applies the incoming value to that state. Kinds 0 to 2 unbox the argument
 * as a Boolean and pass it to markSparklineSeen, markTotalsSeen or setOnScreen. Any other kind
 * casts the argument to EffectNode for toggleSelectedNode.
 */
package com.dranevia.social.ui.u3social.effect;

import P5.c_2;

import Q0.b0_2;

public final class RippleToggleMapper implements c_2 {
    // Selects the lambda body that invoke() runs.
    public final int kind;
    public final b0_2 state;

    public RippleToggleMapper(int i, b0_2 mutableState) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Unboxing throws NullPointerException on a null argument and ClassCastException
                // on a non-Boolean one.
                boolean zBooleanValue = ((Boolean) obj).booleanValue();
                Object objMarkSparklineSeen = RippleEffectKt.markSparklineSeen(this.state, zBooleanValue);
                return objMarkSparklineSeen;
            case 1:
                boolean zBooleanValue2 = ((Boolean) obj).booleanValue();
                Object objMarkTotalsSeen = RippleEffectKt.markTotalsSeen(this.state, zBooleanValue2);
                return objMarkTotalsSeen;
            case 2:
                boolean zBooleanValue3 = ((Boolean) obj).booleanValue();
                Object objOnScreen = RippleEffectKt.setOnScreen(this.state, zBooleanValue3);
                return objOnScreen;
            default:
                Object objToggleSelectedNode = RippleEffectKt.toggleSelectedNode(this.state, (EffectNode) obj);
                return objToggleSelectedNode;
        }
    }
}
