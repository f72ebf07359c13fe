/*
 * A stateless lambda that takes a composer and an int flag word. It either returns early or runs
 * one content call, and always returns the shared B_2.a value. The boxed invoke unboxes the flags
 * so the lambda fits the generic two-argument function type.
 */
package com.dranevia.social.ui.u4;

import B5.B_2;

import M0.G_2;

import Q0.q_2;

final class GlassOverlaysLambda implements P5.e_2 {
    public static final GlassOverlaysLambda INSTANCE = new GlassOverlaysLambda();

    public GlassOverlaysLambda() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Q0.m_2) composer, ((Number) changed).intValue());
        return B_2.a;
    }

    public final void invoke(Q0.m_2 composer, int changed) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 3) == 2) {
            q_2 composerImpl = (q_2) composer;
            if (composerImpl.D()) {
                composerImpl.Q();
                return;
            }
        }
        // Passes nulls, zeros and a fixed flag constant, so every call that reaches this line gets
        // the same arguments.
        G_2.a.a(null, 0.0F, 0.0F, null, 0L, composer, 196608);
    }
}
