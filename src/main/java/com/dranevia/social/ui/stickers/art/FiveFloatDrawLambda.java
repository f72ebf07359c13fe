/*
 * Captures an int and five floats for a single call to variantPath$lambda$0, which receives the
 * int first.
 */
package com.dranevia.social.ui.stickers.art;

import j1.S_2;

import kotlin.jvm.functions.Function1;

public final class FiveFloatDrawLambda implements Function1 {
    public final float f$0;
    public final float f$1;
    public final float f$2;
    public final float f$3;
    public final float f$4;
    public final int variant;

    /**
     * The int is fifth in the parameter list but the last float is sixth: new
     * FiveFloatDrawLambda(1f, 2f, 3f, 4f, 9, 5f) calls variantPath$lambda$0(9, 1f, 2f, 3f, 4f, 5f,
     * arg).
     */
    public FiveFloatDrawLambda(float f, float f2, float f3, float f4, int i, float f5) {
        this.variant = i;
        this.f$0 = f;
        this.f$1 = f2;
        this.f$2 = f3;
        this.f$3 = f4;
        this.f$4 = f5;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        return KitKt.variantPath$lambda$0(this.variant, this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, (S_2) obj);
    }
}
