/*
 * Holds an f6.c_2, five Q0.b0_2 values and a Context, and on invoke forwards all seven to
 * applyAdjustments or resetAdjustments on the same EngageAdjustScreen target. Both calls take
 * identical arguments in identical order, so an apply instance and a reset instance built from the
 * same values act on the same states.
 */
package com.dranevia.social.ui.engage;

import android.content.Context;

public final class SwitchSupplierEngageAdjust implements P5.a_2 {
    public final int variant;
    public final f6.c_2 scope;
    public final Q0.b0_2 mutableState;
    public final Q0.b0_2 mutableState2;
    public final Q0.b0_2 mutableState3;
    public final Q0.b0_2 mutableState4;
    public final Q0.b0_2 mutableState5;
    public final Context context;

    /**
     * The five states are passed on in constructor order, mutableState through mutableState5. They
     * share one type, so reordering them at a call site still compiles but quietly changes which
     * state each call updates.
     */
    public SwitchSupplierEngageAdjust(f6.c_2 scope, Q0.b0_2 mutableState, Q0.b0_2 mutableState2, Q0.b0_2 mutableState3, Q0.b0_2 mutableState4, Q0.b0_2 mutableState5, Context context, int i) {
        this.variant = i;
        this.scope = scope;
        this.mutableState = mutableState;
        this.mutableState2 = mutableState2;
        this.mutableState3 = mutableState3;
        this.mutableState4 = mutableState4;
        this.mutableState5 = mutableState5;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return EngageOwnerKt$EngageAdjustScreen$1.applyAdjustments(this.scope, this.mutableState, this.mutableState2, this.mutableState3, this.mutableState4, this.mutableState5, this.context);
            default:
                return EngageOwnerKt$EngageAdjustScreen$1.resetAdjustments(this.scope, this.mutableState, this.mutableState2, this.mutableState3, this.mutableState4, this.mutableState5, this.context);
        }
    }
}
