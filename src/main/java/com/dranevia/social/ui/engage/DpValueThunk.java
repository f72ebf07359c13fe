/*
 * No-argument callback that captures one float and returns the result of passing it to one of four
 * routines chosen by variant: identity (0), phaseOverlayAlpha (1), recordButtonProgress (2), or
 * identityFloat (any other value).
 */
package com.dranevia.social.ui.engage;

public final class DpValueThunk implements P5.a_2 {
    // Selects which callback invoke() runs.
    public final int variant;
    public final float value;

    /**
     * The float is fixed at construction. The returned Object is whatever the chosen routine
     * produces, not necessarily a boxed Float.
     */
    public DpValueThunk(float f, int i) {
        this.variant = i;
        this.value = f;
    }

    @Override
    public final Object invoke() {
        Object identity;
        Object identityFloat;
        Object recordButtonProgress;
        Object phaseOverlayAlpha;
        switch (this.variant) {
            case 0:
                identity = U2VideoNewKt$DeepDiveDetailsScreen$3.identity(this.value);
                return identity;
            case 1:
                phaseOverlayAlpha = U2SocialRemixKt.phaseOverlayAlpha(this.value);
                return phaseOverlayAlpha;
            case 2:
                recordButtonProgress = U2SocialRemixKt.recordButtonProgress(this.value);
                return recordButtonProgress;
            default:
                identityFloat = U2VideoNewKt.identityFloat(this.value);
                return identityFloat;
        }
    }
}
