/*
 * Keeps three shared Function2 values. Each is built once by wrapping one of the singletons $1, $2
 * and $3 in a_2 with a fixed integer and false. Every getter call returns that same instance, so
 * all callers share it.
 */
package com.dranevia.social.ui.u5b;

import P5.Function2;

import Y0.a_2;

public final class ComposableSingletons$BetasKt {
    public static final ComposableSingletons$BetasKt INSTANCE = new ComposableSingletons$BetasKt();
    private static Function2 lambda_1;
    private static Function2 lambda_2;
    private static Function2 lambda_3;

    static {
        ComposableSingletons$BetasKt$1 block1 = ComposableSingletons$BetasKt$1.INSTANCE;
        lambda_1 = new a_2(577218669, block1, false);
        ComposableSingletons$BetasKt$2 block2 = ComposableSingletons$BetasKt$2.INSTANCE;
        lambda_2 = new a_2(63004938, block2, false);
        ComposableSingletons$BetasKt$3 block3 = ComposableSingletons$BetasKt$3.INSTANCE;
        lambda_3 = new a_2(-259012109, block3, false);
    }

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
