/*
 * Wraps a no-argument callback so it can run from a one-argument pointer handler; the int fixed at
 * construction picks which of two tap handlers receives both the callback and the argument.
 */
package com.dranevia.social.ui.shorts;

import i1.c_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PointerTapLambda implements Function1 {
    public final int switching_field;
    public final Function0 state;

    public PointerTapLambda(Function0 function0, int i) {
        this.switching_field = i;
        this.state = function0;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        switch (this.switching_field) {
            case 0:
                // The argument is cast to c_2, so any other type throws ClassCastException.
                return ShortsScreensKt$pointerTaps$1.pointerTaps$lambda$0(this.state, (c_2) obj);
            default:
                return ShortsScreensKt$pointerTaps$1.pointerTaps$lambda$1(this.state, (c_2) obj);
        }
    }
}
