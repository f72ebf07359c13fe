/*
 * Adapts a one-argument boolean callback into a call on the pager's invoke$lambda$3, adding two
 * captured ints and a captured state.
 */
package com.dranevia.social.ui.shorts;

import Q0.b0_2;

import kotlin.jvm.functions.Function1;

public final class ShortsPagerToggleLambda implements Function1 {
    public final int f$0;
    public final int f$2;
    public final b0_2 f$1;

    public ShortsPagerToggleLambda(int i, b0_2 mutableState, int i2) {
        this.f$0 = i;
        this.f$2 = i2;
        this.f$1 = mutableState;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // Unboxing throws NullPointerException on null and ClassCastException on a non-Boolean
        // argument.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        int i = this.f$2;
        b0_2 mutableState = this.f$1;
        // The ints reach the handler in constructor order: new ShortsPagerToggleLambda(3, s, 7)
        // invoked with true calls invoke$lambda$3(3, 7, s, true).
        return ShortsScreensKt$ShortsPager$9$2.invoke$lambda$3(this.f$0, i, mutableState, booleanValue);
    }
}
