/*
 * Float callback that passes a new value, together with an ExoPlayer and a Q0.X_2 holder, to
 * U2VideoPlayerKt. Notch 0 sends it to onVolumeChange, and any other notch sends it to
 * onSwivelChange.
 */
package com.dranevia.social.ui.engage;

import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerVolumeLambda implements P5.c_2 {
    public final ExoPlayer player;
    public final Q0.X_2 swivelY;
    public final int notch;

    public PlayerVolumeLambda(ExoPlayer player, Q0.X_2 swivelY, int notch) {
        this.notch = notch;
        this.player = player;
        this.swivelY = swivelY;
    }

    @Override // P5.c_2
    public final Object invoke(Object arg) {
        int i = this.notch;
        // The argument must be a non-null Float; otherwise unboxing fails before the player is
        // touched.
        float floatValue = ((Float) arg).floatValue();
        switch (i) {
            case 0:
                return U2VideoPlayerKt.onVolumeChange(this.player, this.swivelY, floatValue);
            default:
                return U2VideoPlayerKt.onSwivelChange(this.player, this.swivelY, floatValue);
        }
    }
}
