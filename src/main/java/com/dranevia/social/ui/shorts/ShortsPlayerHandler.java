/*
 * Runs one of two effects when given the effect scope, passing the captured object, the captured
 * scope and the incoming scope on.
 */
package com.dranevia.social.ui.shorts;

import androidx.media3.exoplayer.ExoPlayer;

/**
 * Effect callback bound to the player or its lifecycle owner; {@code kind} selects which one runs.
 */
public final class ShortsPlayerHandler implements P5.c_2 {
    public final Object player;
    public final Q0.b0_2 scope;
    public final int kind;
    public ShortsPlayerHandler(int kind, Q0.b0_2 scope, Object player) {
        this.kind = kind; this.player = player; this.scope = scope;
    }
    @Override public Object invoke(Object p1) {
        // The argument is cast before the switch, so a wrong type fails for every kind.
        Q0.G_2 effectScope = (Q0.G_2) p1;
        switch (kind) {
            case 0: return ShortsScreensKt.playerDisposeEffect((ExoPlayer) player, scope, effectScope);
            // In this branch the player field is cast to androidx.lifecycle.u_2 rather than
            // ExoPlayer.
            default: return ShortsScreensKt.shortsPagerEffect((androidx.lifecycle.u_2) player, scope, effectScope);
        }
    }
}
