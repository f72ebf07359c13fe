/*
 * Wraps an attach-menu action together with a b0_2 holder. invoke passes both to runAndDismiss
 * when kind is 0, and to runAndDismissAlt for any other value.
 */
package com.dranevia.social.ui.landfall;

import P5.a_2;

import Q0.b0_2;

/** No-argument callback of the attach menu; {@code kind} selects which one runs. */
public final class LandfallAttachThunk implements a_2 {
    public final int kind;
    public final a_2 action;
    public final b0_2 state;

    /**
     * The action comes first and kind comes last; the holder is passed through unchanged.
     */
    public LandfallAttachThunk(a_2 function0, b0_2 mutableState, int i) {
        this.kind = i;
        this.action = function0;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LandfallSheetKt$AttachMenuButton$1$3.runAndDismiss(this.action, this.state);
            default:
                return LandfallSheetKt$AttachMenuButton$1$3.runAndDismissAlt(this.action, this.state);
        }
    }
}
