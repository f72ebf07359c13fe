/*
 * Binds an int index and a b0_2 to one of three handlers, so each instance carries its own index
 * into shared code. Kind 0 targets the text tool panel, 1 targets onBetaOptionClick, and any other
 * value targets onBetaOptionToggle.
 */
package com.dranevia.social.ui.create;

import Q0.b0_2;

import com.dranevia.social.ui.u5b.BetasKt;

// Runs a callback with a captured index and state; kind selects which.
public final class BoundActionRouter implements P5.a_2 {
    public final int kind;
    public final int index;
    public final b0_2 first;

    /**
     * Index comes first and kind last; fields are assigned by name, so declaration order does not
     * matter.
     */
    public BoundActionRouter(int index, b0_2 first, int kind) {
        this.kind = kind;
        this.index = index;
        this.first = first;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return EditorKt.TextToolPanel$lambda$21$lambda$20(this.index, this.first);
            case 1:
                return BetasKt.onBetaOptionClick(this.index, this.first);
            default:
                return BetasKt.onBetaOptionToggle(this.index, this.first);
        }
    }
}
