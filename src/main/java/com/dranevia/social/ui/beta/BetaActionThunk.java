/*
 * Zero-argument action holding two objects whose roles depend on kind: for 0, a Context and a
 * P5.a_2 go to takeBreakAction; otherwise a P5.c_2 and a ProfileThemeDef go to
 * notifyThemeSelected.
 */
package com.dranevia.social.ui.beta;

import android.content.Context;

public final class BetaActionThunk implements P5.a_2 {
    public final Object action;
    public final int kind;
    /**
     * Despite its name, this holds a P5.c_2 rather than a Context whenever kind is not 0.
     */
    public final Object context;

    public BetaActionThunk(Object context, int kind, Object action) {
        this.kind = kind;
        this.context = context;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
        case 0: return BetaUiKt$BreakCard$1.takeBreakAction((Context)context, (P5.a_2)action);
        default: return ProfileThemesKt.notifyThemeSelected((P5.c_2)context, (ProfileThemeDef)action);
        }
    }
}
