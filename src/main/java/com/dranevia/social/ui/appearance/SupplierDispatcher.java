/*
 * Zero-argument callback that forwards its two captured values to one of two U3HubKt motion-demo
 * functions; kind 0 picks motionDemoStep and every other kind picks motionDemoFallback.
 */
package com.dranevia.social.ui.appearance;

import P5.a_2;
import Q0.Y_2;
import Q0.b0_2;

public final class SupplierDispatcher implements a_2 {
    public final b0_2 left;
    public final Y_2 right;

    public final int kind;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return U3HubKt.motionDemoStep(this.left, this.right);
            default:
                return U3HubKt.motionDemoFallback(this.left, this.right);
        }
    }

    /**
     * Values are stored as given, and left and right reach either target in the same order.
     */
    public SupplierDispatcher(b0_2 left, Y_2 right, int kind) {
        this.kind = kind;
        this.left = left;
        this.right = right;
    }
}
