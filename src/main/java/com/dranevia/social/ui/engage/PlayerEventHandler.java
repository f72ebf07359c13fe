/*
 * Wraps one ExoPlayer and RecCtl pair as a one-argument function, and kind chooses which call it
 * makes: kind 0 calls recPlayerEffect and any other kind calls recPlayerDisposeEffect. The
 * incoming argument is cast to Q0.G_2 before the call.
 */
package com.dranevia.social.ui.engage;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.functions.Function1;

public final class PlayerEventHandler implements Function1 {

    // Selects which lambda body invoke() runs.
    public final int kind;

    public final ExoPlayer player;

    public final RecCtl recCtl;

    public PlayerEventHandler(ExoPlayer player, RecCtl recCtl, int kind) {
        this.kind = kind;
        this.player = player;
        this.recCtl = recCtl;
    }

    @Override
    public final Object invoke(Object effectScope) {
        switch (this.kind) {
            case 0:
                return U2SocialRemixKt.recPlayerEffect(this.player, this.recCtl, (Q0.G_2) effectScope);
            // Every kind other than 0 lands here, so kind 1 and kind 7 behave the same.
            default:
                return U2SocialRemixKt.recPlayerDisposeEffect(this.player, this.recCtl, (Q0.G_2) effectScope);
        }
    }
}
