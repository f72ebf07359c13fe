/*
 * Holds a state and an index, and draws one decoration when invoked with a composer and a changed
 * mask. Kind 0 runs the lights lambda and any other kind runs the snow sky lambda, both from
 * ChristmasKitKt.
 */
package com.dranevia.social.ui.theme;

import P5.e_2;

import Q0.m_2;

import c1.q_2;

/** Shared composable lambda; {@code kind} selects which decoration it renders. */
public final class DecorationLambda implements e_2 {

    public final int kind;
    public final q_2 state;
    public final int index;

    public DecorationLambda(q_2 state, int index, int kind) {
        this.kind = kind;
        this.state = state;
        this.index = index;
    }

    @Override
    public Object invoke(Object $composer, Object $changed) {
        return switch (kind) {
            case 0 -> ChristmasKitKt.xmasLights$lambda$8(state, index, (m_2) $composer, (Integer) $changed);
            default -> ChristmasKitKt.snowSky$lambda$2(state, index, (m_2) $composer, (Integer) $changed);
        };
    }
}
