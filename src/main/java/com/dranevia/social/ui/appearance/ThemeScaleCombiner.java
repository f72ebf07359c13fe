/*
 * A two-argument draw callback with no switch. It passes its own index and scale straight to
 * drawPolygon with the S_2 and i1.f_2 arguments, so the index is an input to drawPolygon, not a
 * branch selector.
 */
package com.dranevia.social.ui.appearance;

import kotlin.jvm.functions.Function2;

import j1.S_2;

public final class ThemeScaleCombiner implements Function2 {
    public final int index;
    public final float scale;

    public ThemeScaleCombiner(float f, int index) {
        this.index = index;
        this.scale = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = this.index;
        float f = this.scale;
        S_2 drawScope = (S_2) obj;
        i1.f_2 layer = (i1.f_2) obj2;
        return U3ThemeKt.drawPolygon(index, f, drawScope, layer);
    }
}
