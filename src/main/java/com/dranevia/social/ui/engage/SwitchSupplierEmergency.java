/*
 * Packs two Q0.b0_2 values, an a6.v_2, a Context and a DevLoaded so that a no-argument invoke can
 * run one of two runEmergencyAction calls with all five.
 */
package com.dranevia.social.ui.engage;

import android.content.Context;

public final class SwitchSupplierEmergency implements P5.a_2 {
    public final int variant;
    public final Q0.b0_2 mutableState;
    public final Q0.b0_2 mutableState2;
    public final a6.v_2 scope;
    public final Context context;
    public final DevLoaded devLoaded;

    /**
     * The variant is the last argument. Only 0 selects the $18 target; every other value, 1 or
     * otherwise, selects the $19 target.
     */
    public SwitchSupplierEmergency(Q0.b0_2 mutableState, Q0.b0_2 mutableState2, a6.v_2 scope, Context context, DevLoaded devLoaded, int i) {
        this.variant = i;
        this.mutableState = mutableState;
        this.mutableState2 = mutableState2;
        this.scope = scope;
        this.context = context;
        this.devLoaded = devLoaded;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return U6EmergencyKt$U6EmergencyOwner$18.runEmergencyAction(this.mutableState, this.mutableState2, this.scope, this.context, this.devLoaded);
            default:
                return U6EmergencyKt$U6EmergencyOwner$19.runEmergencyAction(this.mutableState, this.mutableState2, this.scope, this.context, this.devLoaded);
        }
    }
}
