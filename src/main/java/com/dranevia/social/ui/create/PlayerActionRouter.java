/*
 * Binds one ExoPlayer to a single handler so the same player is passed with a per-call argument.
 * The argument type depends on kind: a Q0.G_2 for 0 and 2, a Context for 1, and an F_2 otherwise.
 */
package com.dranevia.social.ui.create;

import V3.F_2;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

// Passes the captured player and one argument to the handler chosen by kind.
public final class PlayerActionRouter implements P5.c_2 {
    public final int kind;
    public final ExoPlayer player;

    /**
     * The player comes first and kind second, the reverse of the field declaration order.
     */
    public PlayerActionRouter(ExoPlayer player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        ExoPlayer exoPlayer = this.player;
        switch (kind) {
            case 0:
                return EditorKt.EditorPlayerView$lambda$52(exoPlayer, (Q0.G_2) value);
            case 1:
                return EditorKt.createPlayerView(exoPlayer, (Context) value);
            case 2:
                return StoryViewerKt.disposePlayer(exoPlayer, (Q0.G_2) value);
            // Kinds other than 0, 1 and 2 all reach this branch and expect an F_2 argument.
            default:
                return StoryViewerKt.StoryViewerScreen$lambda$35$lambda$34(exoPlayer, (F_2) value);
        }
    }
}
