/*
 * Captures two long colors, two booleans, a float, a content Function1, an action Function0,
 * another boolean and an int. On invoke it forwards all of them, then the composer and change
 * mask, to a CamProKt focus-ring method. Kind 0 calls focusRingAlt and every other value calls
 * focusRing. The captured fields are final, so repeated calls pass the same values; only the
 * composer and mask change from call to call.
 */
package com.dranevia.social.ui.u5b;

import P5.Function0;
import P5.Function1;
import P5.Function2;

import Q0.Composer;

public final class CamProContentComposable implements Function2 {
    public final int kind;
    public final long colorA;
    public final long colorB;
    public final boolean enabled;
    public final boolean selected;
    public final float elevation;
    public final Function1 contentLambda;
    public final Function0 actionLambda;
    public final boolean flagA;
    public final int variant;

    /**
     * Kind is the last parameter but the first field set. The other nine arrive in the order they
     * are later forwarded to CamProKt.
     */
    public CamProContentComposable(long colorA, long colorB, boolean enabled, boolean selected, float elevation, Function1 contentLambda, Function0 actionLambda, boolean flagA, int variant, int kind) {
        this.kind = kind;
        this.colorA = colorA;
        this.colorB = colorB;
        this.enabled = enabled;
        this.selected = selected;
        this.elevation = elevation;
        this.contentLambda = contentLambda;
        this.actionLambda = actionLambda;
        this.flagA = flagA;
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object composerIn, Object changedIn) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerIn;
                // The mask must be boxed as an Integer; a Long or other boxed type throws
                // ClassCastException.
                int changed = (Integer) changedIn;
                long colorA = this.colorA;
                long colorB = this.colorB;
                boolean enabled = this.enabled;
                boolean selected = this.selected;
                float elevation = this.elevation;
                Function1 contentLambda = this.contentLambda;
                Function0 actionLambda = this.actionLambda;
                boolean flagA = this.flagA;
                int variant = this.variant;
                return CamProKt.focusRingAlt(colorA, colorB, enabled, selected, elevation, contentLambda, actionLambda, flagA, variant, composer, changed);
            // Kinds 1, 2 and -1 all land here and call focusRing with the same arguments.
            default:
                Composer composer2 = (Composer) composerIn;
                int changed2 = (Integer) changedIn;
                long colorA2 = this.colorA;
                long colorB2 = this.colorB;
                boolean enabled2 = this.enabled;
                boolean selected2 = this.selected;
                float elevation2 = this.elevation;
                Function1 contentLambda2 = this.contentLambda;
                Function0 actionLambda2 = this.actionLambda;
                boolean flagA2 = this.flagA;
                int variant2 = this.variant;
                return CamProKt.focusRing(colorA2, colorB2, enabled2, selected2, elevation2, contentLambda2, actionLambda2, flagA2, variant2, composer2, changed2);
        }
    }
}
