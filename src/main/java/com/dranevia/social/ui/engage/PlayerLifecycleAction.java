/*
 * One-argument callback that links a LifecycleOwner to an ExoPlayer. It casts the argument to
 * Q0.G_2 and calls IdentityUiKt.createLifecycleEffect for variant 0, or
 * U2VideoPlayerKt.observeLifecycleForPlayer for any other variant, returning that call's result.
 */
package com.dranevia.social.ui.engage;

import androidx.lifecycle.LifecycleOwner;
import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerLifecycleAction implements P5.c_2 {
    // Selects which callback invoke() runs.
    public final int variant;
    public final LifecycleOwner lifecycleOwner;
    public final ExoPlayer player;

    /**
     * The owner and player are captured once for the life of the instance; the last int is
     * variant.
     */
    public PlayerLifecycleAction(LifecycleOwner lifecycleOwner, ExoPlayer exoPlayer, int i) {
        this.variant = i;
        this.lifecycleOwner = lifecycleOwner;
        this.player = exoPlayer;
    }

    @Override
    public final Object invoke(Object obj) {
        Object unitCreateLifecycleEffect;
        Object unitObserveLifecycleForPlayer;
        switch (this.variant) {
            case 0:
                unitCreateLifecycleEffect = IdentityUiKt.createLifecycleEffect(this.lifecycleOwner, this.player, (Q0.G_2) obj);
                return unitCreateLifecycleEffect;
            default:
                unitObserveLifecycleForPlayer = U2VideoPlayerKt.observeLifecycleForPlayer(this.lifecycleOwner, this.player, (Q0.G_2) obj);
                return unitObserveLifecycleForPlayer;
        }
    }
}
