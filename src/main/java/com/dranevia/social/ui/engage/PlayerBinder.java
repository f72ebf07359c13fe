/*
 * Binds one ExoPlayer to four one-argument callbacks, chosen by kind. Kinds 0 and 2 expect a
 * V3.F_2 argument, kind 1 expects a Context that it passes to createTextureView, and any other
 * kind expects a Q0.G_2 for rememberLocalPlayer2.
 */
package com.dranevia.social.ui.engage;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.functions.Function1;

public final class PlayerBinder implements Function1 {

    // Selects which lambda body invoke() runs.
    public final int kind;

    public final ExoPlayer player;

    public PlayerBinder(ExoPlayer player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public final Object invoke(Object arg) {
        // An argument of the wrong type for the chosen kind fails at the cast.
        switch (this.kind) {
            case 0:
                return U2VideoPlayerKt$WatchScreen$playerBox$1.playerBox(this.player, (V3.F_2) arg);
            case 1:
                return IdentityUiKt.createTextureView(this.player, (Context) arg);
            case 2:
                return U2SocialRemixKt.playerBoxAction(this.player, (V3.F_2) arg);
            default:
                return U2SocialRemixKt.rememberLocalPlayer2(this.player, (Q0.G_2) arg);
        }
    }
}
