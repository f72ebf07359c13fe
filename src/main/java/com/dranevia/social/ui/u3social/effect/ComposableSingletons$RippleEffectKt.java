/*
 * Wraps each of the three RippleEffect bodies, $1 to $3, in a Y0.ComposableLambdaImpl once, during
 * class initialisation, each with its own fixed integer key. Callers reach the wrappers through
 * INSTANCE and its getters, and lambda_N wraps $N.
 */
package com.dranevia.social.ui.u3social.effect;

import P5.Function2;

public final class ComposableSingletons$RippleEffectKt {

    public static final ComposableSingletons$RippleEffectKt INSTANCE = new ComposableSingletons$RippleEffectKt();

    static {
        lambda_1 = new Y0.ComposableLambdaImpl(-1277476892, ComposableSingletons$RippleEffectKt$1.INSTANCE, false);
        lambda_2 = new Y0.ComposableLambdaImpl(1882746945, ComposableSingletons$RippleEffectKt$2.INSTANCE, false);
        lambda_3 = new Y0.ComposableLambdaImpl(-2140756719, ComposableSingletons$RippleEffectKt$3.INSTANCE, false);
    }

    /**
     * These fields are declared after the static block and have no initialisers. Static
     * initialisers run in textual order, so adding "= null" here would run after the block and
     * erase the wrappers.
     */
    private static Function2 lambda_1;
    private static Function2 lambda_2;
    private static Function2 lambda_3;

    public final Function2 getLambda_1$app_release() {
        return lambda_1;
    }

    public final Function2 getLambda_2$app_release() {
        return lambda_2;
    }

    public final Function2 getLambda_3$app_release() {
        return lambda_3;
    }
}
