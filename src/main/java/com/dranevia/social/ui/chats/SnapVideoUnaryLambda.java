/*
 * Captures three objects and a flag, and on invoke passes them with its single argument to one of
 * two targets. The same fields hold different types depending on kind, so the constructor's values
 * must match the kind it is given.
 */
package com.dranevia.social.ui.chats;

import P5.c_2;

import androidx.media3.exoplayer.ExoPlayer;

import com.dranevia.social.ui.u3social.live.LiveUiKt;

import java.io.File;

/**
 * One-argument callback that forwards its captured values and the argument to the function selected by {@code kind}.
 */
public final class SnapVideoUnaryLambda implements c_2 {
    /**
     * An ExoPlayer for kind 0, but a String for any other kind.
     */
    public final Object player;
    public final boolean flag;
    /**
     * A P5.a_2 for kind 0 and a String otherwise.
     */
    public final Object secondArg;
    /**
     * A File for kind 0 and an Integer otherwise, passed boxed as it is.
     */
    public final Object thirdArg;
    public final int kind;

    public SnapVideoUnaryLambda(Object player, boolean flag, Object secondArg, Object thirdArg, int kind) {
        this.kind = kind;
        this.player = player;
        this.flag = flag;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public Object invoke(Object value) {
        // The argument is cast to Q0.G_2 in case 0 and to H1.x_2 in every other case.
        switch (this.kind) {
            case 0:
                return SnapViewerKt.attachVideoPlayer(
                    (ExoPlayer) this.player,
                    this.flag,
                    (P5.a_2) this.secondArg,
                    ((File) this.thirdArg),
                    ((Q0.G_2) value)
                );
            default:
                return LiveUiKt.liveStatusContent((String) this.player,
                    this.flag,
                    (String) this.secondArg,
                    (Integer) this.thirdArg,
                    ((H1.x_2) value)
                );
        }
    }
}
