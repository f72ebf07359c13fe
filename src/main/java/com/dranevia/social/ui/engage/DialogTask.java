/*
 * Zero-argument callback that holds a confirm handler and two state holders, and on invocation
 * passes all three to one of two dialog handlers chosen by the variant fixed at construction.
 */
package com.dranevia.social.ui.engage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogTask implements Function0 {
    public final int variant;
    public final Function2 onConfirm;
    public final Q0.b0_2 firstState;
    public final Q0.b0_2 secondState;

    public DialogTask(Function2 onConfirm, Q0.b0_2 firstState, Q0.b0_2 secondState, int variant) {
        this.variant = variant;
        this.onConfirm = onConfirm;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variant 0 goes to saveEdit, and every other value, not just 1, goes to onCreateClick.
        // The handler's return value is passed back unchanged.
        return this.variant == 0 ? U2VideoListsKt$EditCurrentDialog$1.saveEdit(this.onConfirm, this.firstState, this.secondState) : U2VideoListsKt$NewCurrentDialog$1.onCreateClick(this.onConfirm, this.firstState, this.secondState);
    }
}
