/*
 * Captures a string and two Q0.b0_2 values, and on invoke calls applyLabel on the
 * EngageAdjustScreen target for variant 0 or on the EngageAltsScreen target for any other variant.
 */
package com.dranevia.social.ui.engage;

public final class SwitchSupplierAdjustLabel implements P5.a_2 {
    public final int variant;
    public final String text;
    public final Q0.b0_2 mutableState;
    public final Q0.b0_2 mutableState2;

    public SwitchSupplierAdjustLabel(String str, Q0.b0_2 mutableState, Q0.b0_2 mutableState2, int i) {
        this.variant = i;
        this.text = str;
        this.mutableState = mutableState;
        this.mutableState2 = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The string is the first constructor argument but is passed last here, after both
                // states.
                return EngageOwnerKt$EngageAdjustScreen$1$2$1.applyLabel(this.mutableState, this.mutableState2, this.text);
            default:
                return EngageOwnerKt$EngageAltsScreen$1$1$1.applyLabel(this.mutableState, this.mutableState2, this.text);
        }
    }
}
