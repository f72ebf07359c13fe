/*
 * A two-argument draw callback that casts its arguments to S_2 and i1.f_2. It then calls
 * drawSquircle for index 0 or drawShell for any other index, returning that call's result.
 */
package com.dranevia.social.ui.appearance;

import kotlin.jvm.functions.Function2;

import j1.S_2;

public final class ThemeCombiner implements Function2 {
    public final int index;

    public ThemeCombiner(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = this.index;
        S_2 drawScope = (S_2) obj;
        i1.f_2 layer = (i1.f_2) obj2;
        switch (index) {
            case 0:
                return U3ThemeKt.drawSquircle(drawScope, layer);
            default:
                return U3ThemeKt.drawShell(drawScope, layer);
        }
    }
}
