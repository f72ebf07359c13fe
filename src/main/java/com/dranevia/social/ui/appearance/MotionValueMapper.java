/*
 * A stateless one-argument callback. Indices 0 to 4 cast the argument to Integer for one of five
 * U3Motion offset helpers. Index 5 and any other value cast it to H1.x_2 for applySemantics.
 */
package com.dranevia.social.ui.appearance;

import kotlin.jvm.functions.Function1;

public final class MotionValueMapper implements Function1 {
    public final int index;

    public MotionValueMapper(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                return U3Motion.enterOffset((Integer) obj);
            case 1:
                return U3Motion.exitOffset((Integer) obj);
            case 2:
                return U3Motion.enterOffsetCopy((Integer) obj);
            case 3:
                return U3Motion.fadeOffset((Integer) obj);
            case 4:
                return U3Motion.zoomOffset((Integer) obj);
            default:
                return U3ThemeKt.applySemantics((H1.x_2) obj);
        }
    }
}
