/*
 * Ties AnimBudget to a remembered lifecycle. onRemembered stores the Boolean from acquire() in
 * got; onForgotten calls release() only if got is true, then resets it.
 */
package com.dranevia.social.ui.engage;

import Q0.z0_2;

final class Slot implements z0_2 {
    private final Q0.b0_2 got = Q0.d_2.R(Boolean.FALSE, Q0.S_2.h0);

    public final Q0.b0_2 getGot() {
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
        if(((Boolean)this.got.getValue()).booleanValue()) {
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
