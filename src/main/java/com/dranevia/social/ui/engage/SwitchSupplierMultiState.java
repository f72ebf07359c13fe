/*
 * Bundles the arguments for one of four actions: submitAdjustment, confirmBan, postBulletin or
 * saveDeepDive, each given an a6.v_2 scope, a Context and several states. Each of the four
 * constructors sets the variant itself and stores its arguments into the shared fields in its own
 * order. invoke then casts value, value2 and, for variant 2, state4 back to whatever that
 * constructor stored there. A constructor and its branch must therefore always be changed
 * together.
 */
package com.dranevia.social.ui.engage;

import android.content.Context;

public final class SwitchSupplierMultiState implements P5.a_2 {
    public final int variant;
    public final Object value;
    public final Object value2;
    public final a6.v_2 scope;
    public final Q0.b0_2 state;
    public final Q0.b0_2 state2;
    public final Q0.b0_2 state3;
    public final Q0.b0_2 state4;
    public final Context context;

    /**
     * Sets variant 0. value holds the string and value2 holds the EngTarget.
     */
    public SwitchSupplierMultiState(String str, EngTarget engTarget, a6.v_2 scope, Q0.b0_2 mutableState, Q0.b0_2 mutableState2, Q0.b0_2 mutableState3, Q0.b0_2 mutableState4, Context context) {
        this.variant = 0;
        this.value = str;
        this.value2 = engTarget;
        this.scope = scope;
        this.state = mutableState;
        this.state2 = mutableState2;
        this.state3 = mutableState3;
        this.state4 = mutableState4;
        this.context = context;
    }

    /**
     * Sets variant 3. value holds the string, and value2 holds the fifth Q0.b0_2, which
     * saveDeepDive receives just before the Context.
     */
    public SwitchSupplierMultiState(a6.v_2 scope, Q0.b0_2 mutableState, String str, Q0.b0_2 mutableState2, Q0.b0_2 mutableState3, Q0.b0_2 mutableState4, Q0.b0_2 mutableState5, Context context) {
        this.variant = 3;
        this.scope = scope;
        this.state = mutableState;
        this.value = str;
        this.state2 = mutableState2;
        this.state3 = mutableState3;
        this.state4 = mutableState4;
        this.value2 = mutableState5;
        this.context = context;
    }

    /**
     * Sets variant 1. value holds the P5.a_2 and value2 holds the Q0.Y_2.
     */
    public SwitchSupplierMultiState(a6.v_2 scope, Context context, P5.a_2 function0, Q0.b0_2 mutableState, Q0.b0_2 mutableState2, Q0.Y_2 stateHolder, Q0.b0_2 mutableState3, Q0.b0_2 mutableState4) {
        this.variant = 1;
        this.scope = scope;
        this.context = context;
        this.value = function0;
        this.state = mutableState;
        this.state2 = mutableState2;
        this.value2 = stateHolder;
        this.state3 = mutableState3;
        this.state4 = mutableState4;
    }

    /**
     * Sets variant 2. value and value2 hold the two a1.u_2 actions in order, and state4 holds the
     * Q0.Y_2.
     */
    public SwitchSupplierMultiState(a6.v_2 scope, Q0.b0_2 mutableState, a1.u_2 action, a1.u_2 action2, Context context, Q0.b0_2 mutableState2, Q0.b0_2 mutableState3, Q0.Y_2 stateHolder) {
        this.variant = 2;
        this.scope = scope;
        this.state = mutableState;
        this.value = action;
        this.value2 = action2;
        this.context = context;
        this.state2 = mutableState2;
        this.state3 = mutableState3;
        this.state4 = stateHolder;
    }

    @Override
    public final Object invoke() {
        // Only the constructors set variant, and only to 0, 1, 2 or 3. The default branch is
        // therefore reached only for variant 3.
        switch (this.variant) {
            case 0:
                return EngageOwnerKt$EngageAdjustScreen$1$2$5$1.submitAdjustment((String) this.value, (EngTarget) this.value2, this.scope, this.state, this.state2, this.state3, this.state4, this.context);
            case 1:
                return U2SiteKt$BanDialog$1.confirmBan(this.scope, this.context, (P5.a_2) this.value, this.state, this.state2, (Q0.Y_2) this.value2, this.state3, this.state4);
            case 2:
                return U2SocialBulletinsKt$BulletinComposer$1$1.postBulletin(this.scope, this.state, (a1.u_2) this.value, (a1.u_2) this.value2, this.context, this.state2, this.state3, (Q0.Y_2) this.state4);
            default:
                return U2VideoNewKt$EditDeepDiveScreen$2.saveDeepDive(this.scope, this.state, (String) this.value, this.state2, this.state3, this.state4, (Q0.b0_2) this.value2, this.context);
        }
    }
}
