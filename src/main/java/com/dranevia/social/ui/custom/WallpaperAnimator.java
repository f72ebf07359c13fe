/*
 * Packs a seed and an untyped look object into a one-argument callback. Index 0 treats the look as
 * X_2 and the argument as a Long for advanceWallpaperTime. Any other index treats the look as
 * BackdropLook and the argument as e_2 for drawTintAndDim.
 */
package com.dranevia.social.ui.custom;

import Q0.X_2;

import l1.e_2;

import kotlin.jvm.functions.Function1;

public final class WallpaperAnimator implements Function1 {
    public final int index;
    public final Object look;
    public final long seed;

    public WallpaperAnimator(long seed, int index, Object obj) {
        this.index = index;
        this.look = obj;
        this.seed = seed;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = this.index;
        long seed = this.seed;
        Object look = this.look;
        switch (index) {
            case 0:
                // Needs a non-null Long. An Integer argument fails the cast, and null fails on
                // unboxing.
                long longValue = (Long) obj;
                return WallpapersKt$U2AnimatedWallpaper$1$1.advanceWallpaperTime((X_2) look, seed, longValue);
            default:
                e_2 action = (e_2) obj;
                return BackdropsKt.drawTintAndDim((BackdropLook) look, seed, action);
        }
    }
}
