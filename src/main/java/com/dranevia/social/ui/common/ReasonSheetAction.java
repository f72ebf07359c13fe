/*
 * Binds a state object and a String into a no-argument callback. The selector picks among two
 * reason-sheet handlers and two visibility-dialog handlers, and all four receive the same pair.
 */
package com.dranevia.social.ui.common;

import P5.Function0;

import Q0.b0_2;

public final class ReasonSheetAction implements Function0 {
    public final b0_2 label;
    public final int selector;
    public final String value;

    /**
     * The String is stored unchanged and passed to whichever handler the selector names. Any
     * selector beyond 2 reaches confirmVisibility.
     */
    public ReasonSheetAction(int selector, b0_2 mutableState, String str) {
        this.selector = selector;
        this.value = str;
        this.label = mutableState;
    }

    @Override // P5.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return PostCardKt$ReasonSheet$1.onReasonSelected(this.label, this.value);
            case 1:
                return PostCardKt$ReasonSheet$1.onDetailsReasonSelected(this.label, this.value);
            case 2:
                return PostCardKt$VisibilityDialog$3.selectVisibility(this.label, this.value);
            default:
                return PostCardKt$VisibilityDialog$3.confirmVisibility(this.label, this.value);
        }
    }
}
