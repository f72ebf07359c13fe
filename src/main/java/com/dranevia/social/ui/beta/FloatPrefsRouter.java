/*
 * Binds a float captured at construction to one of three single-argument helpers chosen by
 * selector; invoke() passes the float first, followed by its argument cast to the type that helper
 * takes.
 */
package com.dranevia.social.ui.beta;

import com.dranevia.social.data.Beta;

import j1.G_2;

public final class FloatPrefsRouter implements P5.c_2 {
    // Chooses which lambda body invoke() runs.
    public final int selector;
    public final float speed;

    public FloatPrefsRouter(final float speed, final int selector) {
        this.selector = selector;
        this.speed = speed;
    }

    @Override
    public final Object invoke(Object obj) {
        int selector = this.selector;
        float speed = this.speed;
        switch (selector) {
            case 0:
                return BetaUiKt$SpeedSheet$1.withPlaybackSpeed(speed, (Beta.Prefs) obj);
            case 1:
                return ReaderKt$ReaderScreen$3.withReaderSize(speed, (Beta.Prefs) obj);
            // Every selector other than 0 or 1 lands here, so the argument must be a G_2 or the
            // cast throws ClassCastException.
            default:
                return BetaUiKt.applyGlowLayer(speed, (G_2) obj);
        }
    }
}
