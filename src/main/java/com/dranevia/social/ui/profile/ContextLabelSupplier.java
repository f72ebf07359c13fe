/*
 * Captures a Context, a name and a Q0.b0_2 value for two link actions. Kind 0 calls
 * shareLinkAndClose and any other value calls copyLinkAndClose. Both targets take context, then
 * state, then name, which differs from the constructor's context, name, state order.
 */
package com.dranevia.social.ui.profile;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class ContextLabelSupplier implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final Context context;
    public final String name;
    public final Q0.b0_2 state;

    public ContextLabelSupplier(Context context, String name, Q0.b0_2 state, int kind) {
        this.kind = kind;
        this.context = context;
        this.name = name;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Q0.b0_2 state = this.state;
                return ProfileScreensKt$OtherButtons$2$3$3.shareLinkAndClose(this.context, state, this.name);
            }
            default: {
                Q0.b0_2 state = this.state;
                return ProfileScreensKt$OtherButtons$2$3$3.copyLinkAndClose(this.context, state, this.name);
            }
        }
    }
}
