/*
 * One-argument callback that passes a captured float amount, together with the object it receives,
 * to one of ten setting functions and returns their result. kind decides both which setting is
 * used and what the argument must be: kinds 0, 3 and 8 expect RippleSettings, and the others
 * expect U3Look.
 */
package com.dranevia.social.ui.appearance;

import P5.c_2;
import com.dranevia.social.data.RippleSettings;

public final class FloatSettingHandler implements c_2 {
    public final float amount;

    public final int kind;

    /**
     * The target type varies per branch, so passing a U3Look to kind 0 fails with
     * ClassCastException. For example, kind 6 with amount 1.2f calls withBodyScale(1.2f, look).
     */
    @Override
    public final Object invoke(Object target) {
        switch (this.kind) {
            case 0:
                return U3HubKt$U3A11yPage$1$1.withContrast(this.amount, (RippleSettings) target);
            case 1:
                return U3HubKt$U3MotionPage$1$1.withAnimSpeed(this.amount, (U3Look) target);
            case 2:
                return U3HubKt$U3MotionPage$1$2.withRoundedStrength(this.amount, (U3Look) target);
            case 3:
                return U3HubKt$U3ShapePage$1$1.withCornerRoundness(this.amount, (RippleSettings) target);
            case 4:
                return U3HubKt$U3ShapePage$1$4.withSpacing(this.amount, (U3Look) target);
            case 5:
                return U3HubKt$U3TypePage$1$3.withWeight(this.amount, (U3Look) target);
            case 6:
                return U3HubKt$U3TypePage$1$3.withBodyScale(this.amount, (U3Look) target);
            case 7:
                return U3HubKt$U3TypePage$1$3.withHeadScale(this.amount, (U3Look) target);
            case 8:
                return U3HubKt$U3TypePage$1$3.withTextScale(this.amount, (RippleSettings) target);
            // Any kind other than 0 to 8 reaches withTracking.
            default:
                return U3HubKt$U3TypePage$1$3.withTracking(this.amount, (U3Look) target);
        }
    }

    /**
     * amount is stored as given. No range is checked here, so any bound rests with the called
     * function.
     */
    public FloatSettingHandler(float amount, int kind) {
        this.kind = kind;
        this.amount = amount;
    }
}
