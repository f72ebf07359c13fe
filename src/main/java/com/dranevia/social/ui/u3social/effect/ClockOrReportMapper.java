/*
 * A one-argument function whose kind picks one of two unrelated bodies. Kind 0 casts the argument
 * to Long for EffectDataKt$rememberClock$1$1.identityLong, and any other kind casts it to i1.c_2
 * for TideReportKt$TideReportScreen$3$1$1.ignoreTap.
 */
package com.dranevia.social.ui.u3social.effect;

import P5.c_2;

public final class ClockOrReportMapper implements c_2 {
    // Selects the lambda body that invoke() runs.
    public final int kind;

    public ClockOrReportMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        Object objIgnoreTap;
        switch (this.kind) {
            case 0:
                // A non-Long argument throws ClassCastException here, before identityLong is
                // called.
                objIgnoreTap = EffectDataKt$rememberClock$1$1.identityLong((Long) obj);
                return objIgnoreTap;
            default:
                objIgnoreTap = TideReportKt$TideReportScreen$3$1$1.ignoreTap((i1.c_2) obj);
                return objIgnoreTap;
        }
    }
}
