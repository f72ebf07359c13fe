/*
 * Binds an AnimStyle into a one-argument callback over U3Look. The cast happens before the switch,
 * so a non-U3Look argument fails with ClassCastException on every index. Index 0 then calls
 * withAnimStyleCopy and any other index calls withAnimStyle.
 */
package com.dranevia.social.ui.appearance;

import kotlin.jvm.functions.Function1;

public final class AnimStyleLookMapper implements Function1 {
    public final int index;
    public final AnimStyle style;

    public AnimStyleLookMapper(AnimStyle animStyle, int index) {
        this.index = index;
        this.style = animStyle;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = this.index;
        AnimStyle animStyle = this.style;
        U3Look u3Look = (U3Look) obj;
        switch (index) {
            case 0:
                return U3HubKt$U3MotionPage$1$1.withAnimStyleCopy(animStyle, u3Look);
            default:
                return U3HubKt$U3MotionPage$1$1.withAnimStyle(animStyle, u3Look);
        }
    }
}
