/*
 * Wraps one b0_2 state so that a no-argument invoke() passes it to a single handler picked by
 * kind. Kind 0 runs RippleEffectKt.toggleShowAll, kind 1 runs TideReportKt.tideReportClose, and
 * every other value runs TideReportKt.tideReportAction. Each instance keeps only its own state
 * reference.
 */
package com.dranevia.social.ui.u3social.effect;

import P5.a_2;

import Q0.b0_2;

public final class RippleBuilderAction implements a_2 {
    // Selects the lambda body that invoke() runs.
    public final int kind;
    public final b0_2 state;

    public RippleBuilderAction(int i, b0_2 mutableState) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        b0_2 mutableState = this.state;
        switch (this.kind) {
            case 0:
                Object objToggleShowAll = RippleEffectKt.toggleShowAll(mutableState);
                return objToggleShowAll;
            case 1:
                Object objTideReportClose = TideReportKt.tideReportClose(mutableState);
                return objTideReportClose;
            default:
                Object objTideReportAction = TideReportKt.tideReportAction(mutableState);
                return objTideReportAction;
        }
    }
}
