/*
 * A one-argument function over a Y0_2 state. It casts its argument to j1.G_2, then passes the
 * state and that value to RippleEffectKt$RippleField$3.pulseScale for kind 0 or to
 * TideReportKt.handleReportEvent for any other kind.
 */
package com.dranevia.social.ui.u3social.effect;

import P5.c_2;

import Q0.Y0_2;

import j1.G_2;

public final class RippleFieldAction implements c_2 {
    // Selects the lambda body that invoke() runs.
    public final int kind;
    public final Y0_2 state;

    public RippleFieldAction(int i, Y0_2 channelState) {
        this.kind = i;
        this.state = channelState;
    }

    @Override
    public final Object invoke(Object obj) {
        Object objTap;
        int i = this.kind;
        Y0_2 channelState = this.state;
        // The cast happens before the switch, so an argument of the wrong type fails the same way
        // in both branches.
        G_2 nodeFieldEvent = (G_2) obj;
        switch (i) {
            case 0:
                objTap = RippleEffectKt$RippleField$3.pulseScale(channelState, nodeFieldEvent);
                return objTap;
            default:
                objTap = TideReportKt.handleReportEvent(channelState, nodeFieldEvent);
                return objTap;
        }
    }
}
