/*
 * Has no captured state: kind picks which shorts effect runs and what type the single argument is
 * cast to.
 */
package com.dranevia.social.ui.shorts;

import android.content.Context;

/**
 * One-argument shorts callback without captured values; {@code kind} selects which one runs.
 */
public final class ShortsPredicateHandler implements P5.c_2 {
    public final int kind;
    public ShortsPredicateHandler(int kind) { this.kind = kind; }
    @Override public Object invoke(Object p1) {
        switch (kind) {
            case 0: return ShortsScreensKt.autoScrollEffect((Boolean) p1);
            case 1: return ShortsScreensKt.bindContextEffect((Context) p1);
            // Kind 2 and all unlisted kinds expect a V3.F_2 argument, and any other type fails the
            // cast.
            default: return ShortsScreensKt.onEffectDispose((V3.F_2) p1);
        }
    }
}
