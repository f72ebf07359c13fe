/*
 * Binds a one-argument callback and a boolean into a no-argument action. invoke passes both to one
 * of four handlers in ComponentsKt, DestinationsKt, U3BetaHubKt or ReportSheetKt. The class only
 * stores and forwards the values, and what happens to the flag is up to the handler.
 */
package com.dranevia.social.ui.common;

import P5.Function0;
import P5.Function1;

import com.dranevia.social.ui.create.DestinationsKt;
import com.dranevia.social.ui.u3social.U3BetaHubKt;
import com.dranevia.social.ui.u4fixes.report.ReportSheetKt;

public final class FlagToggleAction implements Function0 {
    public final Function1 label;
    public final int selector;
    public final boolean value;

    /**
     * The flag is copied at construction, so later changes to the caller's variable are not seen
     * by this instance.
     */
    public FlagToggleAction(Function1 function1, boolean flag, int selector) {
        this.selector = selector;
        this.label = function1;
        this.value = flag;
    }

    @Override // P5.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return ComponentsKt.toggleSwitch(this.label, this.value);
            case 1:
                return DestinationsKt.invokeInverted(this.label, this.value);
            case 2:
                return U3BetaHubKt.waveToggleClick(this.label, this.value);
            default:
                return ReportSheetKt.invokeNegated(this.label, this.value);
        }
    }
}
