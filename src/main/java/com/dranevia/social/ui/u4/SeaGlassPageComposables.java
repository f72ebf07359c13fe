/*
 * Keeps one shared wrapper around SeaGlassPageLambda.INSTANCE, created once at class load with a
 * fixed key and returned by the getter.
 */
package com.dranevia.social.ui.u4;

public final class SeaGlassPageComposables {
    public static final SeaGlassPageComposables INSTANCE = new SeaGlassPageComposables();

    private static P5.e_2 lambda1 = new Y0.a_2(-378845227, SeaGlassPageLambda.INSTANCE, false);

    public final P5.e_2 getLambda_1$app_release() {
        return lambda1;
    }
}
