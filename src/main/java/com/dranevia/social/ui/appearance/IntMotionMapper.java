/*
 * Binds an int into a one-argument callback and routes it to one of seven helpers by index.
 * Indices 0 to 2 pair the int with an H1.x_2 or a ThemeConfig. Index 3 and above pair it with an
 * Integer for the U3Motion scaling helpers.
 */
package com.dranevia.social.ui.appearance;

import kotlin.jvm.functions.Function1;

import com.dranevia.social.ui.theme.ThemeConfig;

public final class IntMotionMapper implements Function1 {
    public final int index;
    public final int value;

    public IntMotionMapper(int value, int index) {
        this.index = index;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = this.index;
        int value = this.value;
        // Index 6 and any unmatched value fall to scaleQuarter. A wrong index therefore still
        // calls a helper rather than failing here.
        switch (index) {
            case 0:
                return U3HubKt$U3CanvasEditPage$2$4.describeColourSemantics(value, (H1.x_2) obj);
            case 1:
                return U3HubKt$U3DayNightPage$2$1.withDarkFrom(value, (ThemeConfig) obj);
            case 2:
                return U3HubKt$U3DayNightPage$2$1.withDarkTo(value, (ThemeConfig) obj);
            case 3:
                return U3Motion.scaleEighth(value, (Integer) obj);
            case 4:
                return U3Motion.negativeScaleTwelfth(value, (Integer) obj);
            case 5:
                return U3Motion.scaleSixth(value, (Integer) obj);
            default:
                return U3Motion.scaleQuarter(value, (Integer) obj);
        }
    }
}
