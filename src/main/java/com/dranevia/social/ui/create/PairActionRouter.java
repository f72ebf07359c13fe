/*
 * Runs one of two CameraKt handlers on two captured b0_2 values: kind 0 selects the
 * effects-and-layout handler and any other kind the CameraScreen handler.
 */
package com.dranevia.social.ui.create;

import Q0.b0_2;

// Runs a camera callback on two captured states; kind selects which.
public final class PairActionRouter implements P5.a_2 {
    public final int kind;
    public final b0_2 first;
    public final b0_2 second;

     /**
      * Both slots share type b0_2, so swapping first and second compiles but passes them to the
      * handler in the other order.
      */
     public PairActionRouter(b0_2 first,b0_2 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CameraKt.CameraScreenEffectsAndLayout$lambda$37$lambda$36(this.first, this.second);
            default:
                return CameraKt.CameraScreen$lambda$24$lambda$23(this.first, this.second);
        }
    }
}
