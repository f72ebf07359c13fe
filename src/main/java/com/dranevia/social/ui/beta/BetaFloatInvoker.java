/*
 * One-argument callback carrying a scale and a duration, with the time field acting as selector: 0
 * draws the breathing ring, 1 the calm waves, and other values offset the camera focus point.
 */
package com.dranevia.social.ui.beta;

import com.dranevia.social.ui.u5b.CamProKt;

public final class BetaFloatInvoker implements P5.c_2 {
    public final float scale;
    public final long duration;
    public final int time;

    /**
     * This form always sets time to 1, so it only reaches drawCalmWaves; the other targets need
     * the three-argument form.
     */
    public BetaFloatInvoker(float scale, long duration) {
        this.time = 1;
        this.scale = scale;
        this.duration = duration;
    }

    public BetaFloatInvoker(long duration, float scale, int time) {
        this.time = time;
        this.duration = duration;
        this.scale = scale;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (time) {
        case 0: return BetaUiKt.drawBreathingRing(scale, duration, (l1.e_2)p1);
        case 1: return BetaUiKt.drawCalmWaves(scale, duration, (l1.e_2)p1);
        // Here duration comes before scale, and the argument is a V1.b_2 rather than an l1.e_2.
        default: return CamProKt.offsetFocusPoint(duration, scale, (V1.b_2)p1);
        }
    }
}
