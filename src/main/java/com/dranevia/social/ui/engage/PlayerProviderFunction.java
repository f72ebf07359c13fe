/*
 * Zero-argument callback that restarts the captured ExoPlayer through the sound studio helper for
 * kind 0, or the tandem studio helper for any other kind.
 */
package com.dranevia.social.ui.engage;

import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerProviderFunction implements functions.Function0 {
    public final int kind;
    public final ExoPlayer player;

    /**
     * The player comes first and kind second.
     */
    public PlayerProviderFunction(ExoPlayer exoPlayer, int i) {
        this.kind = i;
        this.player = exoPlayer;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ExoPlayer player = this.player;
        switch (kind) {
            case 0:
                return U2SocialRemixKt$SoundStudio$4.restartPlayback(player);
            default:
                return U2SocialRemixKt$TandemStudio$4.restartPlayer(player);
        }
    }
}
