/*
 * Keeps one shared wrapper around GlassOverlaysLambda.INSTANCE, built once at class load with a
 * fixed key and returned by the getter.
 */
package com.dranevia.social.ui.u4;

public final class GlassOverlaysComposables {
    public static final GlassOverlaysComposables INSTANCE = new GlassOverlaysComposables();

    private static P5.e_2 lambda1 = new Y0.a_2(166318210, GlassOverlaysLambda.INSTANCE, false);

    public final P5.e_2 getLambda_1$app_release() {
        return lambda1;
    }
}
