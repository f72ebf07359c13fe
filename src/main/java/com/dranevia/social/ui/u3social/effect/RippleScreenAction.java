/*
 * Holds one Y_2 state and, on invoke, routes it to one of three handlers. Kinds 0 and 1 call
 * onRetry on two different RippleEffectKt$RippleEffectScreen classes, and any other kind calls
 * TideReportKt.tideReportItem. Each branch stores its result in one local and breaks, so the
 * single return at the end hands back whatever the chosen handler produced.
 */
package com.dranevia.social.ui.u3social.effect;

import P5.a_2;

import Q0.Y_2;

public final class RippleScreenAction implements a_2 {
    // Selects the lambda body that invoke() runs.
    public final int kind;
    public final Y_2 state;

    public RippleScreenAction(int i, Y_2 appNavigation) {
        this.kind = i;
        this.state = appNavigation;
    }

    @Override
    public final Object invoke() {
        Object objOnRetry;
        Y_2 channelState = this.state;
        switch (this.kind) {
            case 0:
                objOnRetry = RippleEffectKt$RippleEffectScreen$2$1.onRetry(channelState);
                break;
            case 1:
                objOnRetry = RippleEffectKt$RippleEffectScreen$3$1.onRetry(channelState);
                break;
            default:
                objOnRetry = TideReportKt.tideReportItem(channelState);
                break;
        }
        return objOnRetry;
    }
}
