/*
 * Holds the full form inputs for two submit actions, createCommunity and submitVerification, and
 * runs the matching one when invoked. Both constructors fill the same ten fields but take them in
 * different orders. The last field, onSave, is stored as Object because its type differs: a
 * Q0.b0_2 for kind 0 and a Function0 for kind 1.
 */
package com.dranevia.social.ui.profile;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class ProfileButtonAction implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final a6.v_2 navigator;
    public final Q0.b0_2 state;
    public final Q0.b0_2 secondaryState;
    public final Context context;
    public final a1.u_2 config;
    public final String title;
    public final Q0.b0_2 onAction1;
    public final Q0.b0_2 onAction2;
    public final Q0.b0_2 onAction3;
    public final Object onSave;

    /**
     * Kind 0, for createCommunity. title comes third and config fourth, and they are forwarded in
     * that same order.
     */
    public ProfileButtonAction(a6.v_2 navigator, Q0.b0_2 state, String title, a1.u_2 config, Q0.b0_2 secondaryState, Q0.b0_2 onAction1, Q0.b0_2 onAction2, Q0.b0_2 onAction3, Context context, Q0.b0_2 onSave) {
        this.kind = 0;
        this.navigator = navigator;
        this.state = state;
        this.title = title;
        this.config = config;
        this.secondaryState = secondaryState;
        this.onAction1 = onAction1;
        this.onAction2 = onAction2;
        this.onAction3 = onAction3;
        this.context = context;
        this.onSave = onSave;
    }

    /**
     * Kind 1, for submitVerification. Here secondaryState and context come before config and
     * title, matching the order that target is called with.
     */
    public ProfileButtonAction(a6.v_2 navigator, Q0.b0_2 state, Q0.b0_2 secondaryState, Context context, a1.u_2 config, String title, Q0.b0_2 onAction1, Q0.b0_2 onAction2, Q0.b0_2 onAction3, Function0 onSave) {
        this.kind = 1;
        this.navigator = navigator;
        this.state = state;
        this.secondaryState = secondaryState;
        this.context = context;
        this.config = config;
        this.title = title;
        this.onAction1 = onAction1;
        this.onAction2 = onAction2;
        this.onAction3 = onAction3;
        this.onSave = onSave;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Q0.b0_2 onAction2 = this.onAction2;
                Q0.b0_2 onAction3 = this.onAction3;
                return PoolsKt$CreateCommunityScreen$2.createCommunity(this.navigator, this.state, this.title, this.config, this.secondaryState, this.onAction1, onAction2, onAction3, this.context, (Q0.b0_2) this.onSave);
            }
            default:
                // This cast of onSave to Function0 succeeds because only the kind 1 constructor
                // sets this branch, and it requires a Function0.
                return VerifyKt.submitVerification(this.navigator, this.state, this.secondaryState, this.context, this.config, this.title, this.onAction1, this.onAction2, this.onAction3, (Function0) this.onSave);
        }
    }
}
