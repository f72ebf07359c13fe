/*
 * Ties AnimBudget to a remembered lifecycle. onRemembered stores the Boolean from acquire() in
 * got; onForgotten calls release() only if got is true, then resets it.
 */
package com.dranevia.social.ui.engage;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RememberObserver;
import androidx.compose.runtime.SnapshotStateKt;

final class Slot implements RememberObserver {
    private final MutableState<Boolean> got = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

    public final MutableState<Boolean> getGot() {
        return this.got;
    }

    /**
     * onAbandoned does nothing, so got keeps whatever value it held.
     */
    @Override
    public void onAbandoned() {
    }

    @Override
    public void onForgotten() {
        if (this.got.getValue()) {
            AnimBudget.INSTANCE.release();
        }
        // Resetting after the release means a second onForgotten cannot release twice.
        this.got.setValue(Boolean.FALSE);
    }

    @Override
    public void onRemembered() {
        this.got.setValue(AnimBudget.INSTANCE.acquire());
    }
}
