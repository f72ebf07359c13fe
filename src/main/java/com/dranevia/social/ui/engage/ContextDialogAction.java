/*
 * Callback that carries a scope, a state holder and a Context. It always forwards them in that
 * order to one of five handlers chosen by variant.
 */
package com.dranevia.social.ui.engage;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class ContextDialogAction implements Function0 {
    public final int variant;
    public final a6.v_2 scope;
    public final Q0.b0_2 state;
    public final Context context;

    /**
     * The two constructors differ only in where state and Context sit. Java picks one from the
     * static argument types, and both fill the same fields, so the resulting objects behave
     * identically.
     */
    public ContextDialogAction(a6.v_2 scope, Q0.b0_2 state, Context context, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.state = state;
        this.context = context;
    }

    /**
     * Overload for callers that pass the Context before the state; the stored fields are the same
     * as in the other overload.
     */
    public ContextDialogAction(a6.v_2 scope, Context context, Q0.b0_2 state, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.context = context;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return EngageUiKt$EngageSettingsCard$1.saveSettings(this.scope, this.state, this.context);
            case 1:
                return U2DevToolsKt$EngineRoomScreen$1.refreshNow(this.scope, this.state, this.context);
            case 2:
                return U2DevToolsKt$EngineRoomScreen$1.refreshBetas(this.scope, this.state, this.context);
            case 3:
                return U2IdentityKt$U2IdentityOwner$4$1.confirmReset(this.scope, this.state, this.context);
            // Variant 4 and any unmatched value go to resetAllTune.
            default:
                return U2VideoListsKt$TuneScreen$2.resetAllTune(this.scope, this.state, this.context);
        }
    }
}
