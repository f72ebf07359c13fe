/*
 * Captures an ExoPlayer and a selector, and on invoke passes the player with its single argument
 * to the matching target. The argument is cast to Context for kind 0 and for the default, and to
 * Q0.G_2 for kind 1.
 */
package com.dranevia.social.ui.chats;

import P5.c_2;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

/**
 * One-argument callback that forwards the captured player and the argument to the function selected by {@code kind}.
 */
public final class VideoPlayerUnaryLambda implements c_2 {
    public final ExoPlayer player;
    public final int kind;

    public VideoPlayerUnaryLambda(ExoPlayer player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                return SnapViewerKt$VideoDialog$2.createDialogVideoView((ExoPlayer) this.player, (Context) arg);
            case 1:
                // Only kind 1 expects a Q0.G_2, so passing a Context here would throw
                // ClassCastException.
                return SnapViewerKt.disposeVideoPlayer((ExoPlayer) this.player, (Q0.G_2) arg);
            default:    
                // Any kind other than 0 or 1 creates the view through createVideoView.
                return SnapViewerKt.createVideoView((ExoPlayer) this.player, (Context) arg);
        }
    }
}
