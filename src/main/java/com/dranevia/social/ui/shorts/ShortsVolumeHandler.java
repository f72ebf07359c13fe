/*
 * Binds a float and one object and, given an argument, passes the float either to setPlaybackSpeed
 * with an ExoPlayer or to the sea-glass layer.
 */
package com.dranevia.social.ui.shorts;

import androidx.media3.exoplayer.ExoPlayer;

import com.dranevia.social.ui.u4.SeaGlassKt;

/**
 * One-argument callback bound to a float value; {@code kind} selects whether
 * it drives the player or the sea-glass layer.
 */
public final class ShortsVolumeHandler implements P5.c_2 {
    public final Object state;
    public final float volume;
    public final int kind;
    /**
     * The player form always sets kind 0, and the float goes to setPlaybackSpeed even though the
     * field is named volume.
     */
    public ShortsVolumeHandler(ExoPlayer player, float volume) {
        this.state = player; this.volume = volume; this.kind = 0;
    }
    /**
     * The float-first form always sets kind 1, so state holds a Q0.Y0_2 for the glass layer.
     */
    public ShortsVolumeHandler(float volume, Q0.Y0_2 scope) {
        this.volume = volume; this.state = scope; this.kind = 1;
    }
    @Override public Object invoke(Object p1) {
        switch (kind) {
            case 0: return ShortsScreensKt.setPlaybackSpeed((ExoPlayer) state, volume, (V3.F_2) p1);
            default: return SeaGlassKt.applyGlassLayer(volume, (Q0.Y0_2) state, (j1.G_2) p1);
        }
    }
}
