/*
 * Lifecycle observer that forwards every event it receives, with its source, to one of three
 * handlers picked by variant. Variants 0 and 1 cast target to ExoPlayer and call
 * IdentityUiKt.onLifecycleEvent or U2VideoPlayerKt.pauseOnLifecycleEvent. Any other variant casts
 * target to a6.v_2 and calls U6EmergencyKt.onLifecycleEvent.
 */
package com.dranevia.social.ui.engage;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerLifecycleObserver implements LifecycleEventObserver {
    public final Object target;
    // Selects which callback onStateChanged() runs.
    public final int variant;

    /**
     * target is an Object so one class can serve all three handlers, and its runtime type must
     * match the variant or the cast in onStateChanged throws.
     */
    public PlayerLifecycleObserver(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (this.variant) {
            case 0:
                IdentityUiKt.onLifecycleEvent((ExoPlayer) this.target, source, event);
                break;
            case 1:
                U2VideoPlayerKt.pauseOnLifecycleEvent((ExoPlayer) this.target, source, event);
                break;
            default:
                U6EmergencyKt.onLifecycleEvent((a6.v_2) this.target, source, event);
                break;
        }
    }
}
