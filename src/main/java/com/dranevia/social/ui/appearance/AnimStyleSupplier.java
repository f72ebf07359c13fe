/*
 * Binds an AnimStyle into a no-argument callback. Index 0 passes it to selectStyle and any other
 * index passes it to selectStyleAndUpdate, returning that helper's result unchanged.
 */
package com.dranevia.social.ui.appearance;

import kotlin.jvm.functions.Function0;

public final class AnimStyleSupplier implements Function0 {
    public final int index;
    public final AnimStyle style;

    public AnimStyleSupplier(AnimStyle animStyle, int index) {
        this.index = index;
        this.style = animStyle;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        AnimStyle animStyle = this.style;
        switch (index) {
            case 0:
                return U3HubKt$U3MotionPage$1$1.selectStyle(animStyle);
            default:
                return U3HubKt$U3MotionPage$1$1.selectStyleAndUpdate(animStyle);
        }
    }
}
