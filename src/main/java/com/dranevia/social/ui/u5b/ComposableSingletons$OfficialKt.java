/*
 * Keeps one Function2, built once at class initialization by wrapping
 * ComposableSingletons$OfficialKt$1.INSTANCE in a_2. Every getLambda_1$app_release caller receives
 * that same instance.
 */
package com.dranevia.social.ui.u5b;

import P5.Function2;

import Y0.a_2;

public final class ComposableSingletons$OfficialKt {
    public static final ComposableSingletons$OfficialKt INSTANCE = new ComposableSingletons$OfficialKt();
    private static Function2 lambda_1;

    static {
        ComposableSingletons$OfficialKt$1 block1 = ComposableSingletons$OfficialKt$1.INSTANCE;
        lambda_1 = new a_2(-1938051950, block1, false);
    }

    public final Function2 getLambda_1$app_release() {
        return lambda_1;
    }
}
