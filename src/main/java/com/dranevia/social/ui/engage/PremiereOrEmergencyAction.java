/*
 * Click callback that captures a scope, a state holder, a text and a Context. It forwards all four
 * to either the premiere reminder toggle or the emergency backup submit.
 */
package com.dranevia.social.ui.engage;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class PremiereOrEmergencyAction implements Function0 {
    public final int variant;
    public final a6.v_2 scope;
    public final Q0.b0_2 state;
    public final String text;
    public final Context context;

    /**
     * The constructor order differs from the handler order; both handlers receive state, text,
     * scope and context, in that order.
     */
    public PremiereOrEmergencyAction(int variant, Q0.b0_2 state, a6.v_2 scope, Context context, String text) {
        this.variant = variant;
        this.scope = scope;
        this.state = state;
        this.text = text;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return U2VideoListsKt$PremiereScreen$4.toggleReminder(this.state, this.text, this.scope, this.context);
            // Only variant 0 selects the reminder toggle, and every other value submits the
            // backup.
            default:
                return U6EmergencyKt$U6EmergencyOwner$21$2.onBackupSubmit(this.state, this.text, this.scope, this.context);
        }
    }
}
