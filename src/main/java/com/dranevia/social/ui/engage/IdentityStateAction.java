/*
 * Single-purpose callback that casts its argument to l1.c_2 and passes it, with the captured state
 * and enabled flag, to IdentityUiKt.flairTextGradient, returning that call's result.
 */
package com.dranevia.social.ui.engage;

public final class IdentityStateAction implements P5.c_2 {
    public final boolean enabled;
    public final Q0.Y0_2 state;

    public IdentityStateAction(boolean z, Q0.Y0_2 state) {
        this.enabled = z;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        Object unitFlairTextGradient;
        l1.c_2 source = (l1.c_2) obj;
        unitFlairTextGradient = IdentityUiKt.flairTextGradient(this.state, this.enabled, source);
        return unitFlairTextGradient;
    }
}
