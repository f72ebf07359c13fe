/*
 * Captures six display settings at construction and, when invoked with an e_2 argument, forwards
 * them and that argument to LiveUiKt.drawLiveState, returning its result.
 */
package com.dranevia.social.ui.u3social.live;

import kotlin.jvm.functions.Function1;

import l1.e_2;

public final class LiveStateLambda implements Function1 {
    public final boolean enabled;
    public final float scale;
    public final long durationMillis;
    public final boolean compact;
    public final Double rating;
    public final boolean showLabels;

    /**
     * Parameter order differs from field order: showLabels comes second here, so positional calls
     * must follow this signature.
     */
    public LiveStateLambda(boolean enabled, boolean showLabels, long durationMillis, float scale, boolean compact, Double rating) {
        this.enabled = enabled;
        this.showLabels = showLabels;
        this.durationMillis = durationMillis;
        this.scale = scale;
        this.compact = compact;
        this.rating = rating;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-e_2 argument throws ClassCastException before drawLiveState runs.
        e_2 it = (e_2) obj;
        float f = this.scale;
        boolean z = this.compact;
        return LiveUiKt.drawLiveState(this.enabled, this.showLabels, this.durationMillis, f, z, this.rating, it);
    }
}
