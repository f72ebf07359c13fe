/*
 * Holds only a kind and, on invoke, calls one of four functions that take no arguments. Kind 0
 * calls TideReportKt$Outro$2.goBack, 1 calls TideReportKt.rememberTideReportState, 2 calls
 * tideReportScreen, and any other value calls tideReportButtonClick. No other value is captured,
 * so instances with the same kind make the same call.
 */
package com.dranevia.social.ui.u3social.effect;

import P5.a_2;

public final class OutroAction implements a_2 {
    // Selects the lambda body that invoke() runs.
    public final int kind;

    public OutroAction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Each branch stores its result in this one local and breaks, and the single return passes
        // it back.
        Object objTideReportButtonClick;
        switch (this.kind) {
            case 0:
                objTideReportButtonClick = TideReportKt$Outro$2.goBack();
                break;
            case 1:
                objTideReportButtonClick = TideReportKt.rememberTideReportState();
                break;
            case 2:
                objTideReportButtonClick = TideReportKt.tideReportScreen();
                break;
            default:
                objTideReportButtonClick = TideReportKt.tideReportButtonClick();
                break;
        }
        return objTideReportButtonClick;
    }
}
