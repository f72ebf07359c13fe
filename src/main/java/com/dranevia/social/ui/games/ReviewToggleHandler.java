/*
 * Adapts a one-argument Boolean callback into a call to the Review screen's pause-toggle handler.
 * Each invoke() forwards the captured scope, profile, callback and context along with the new
 * flag.
 */
package com.dranevia.social.ui.games;

import Q0.Y_2;
import Q0.b0_2;

import android.content.Context;

public final class ReviewToggleHandler implements P5.c_2 {
    public final b0_2 scope;
    public final a6.v_2 profile;
    public final Y_2 callback;
    public final Context context;

    /**
     * Context comes before callback here, but the call in invoke passes callback before context.
     */
    public ReviewToggleHandler(b0_2 scope, a6.v_2 profile, Context context, Y_2 callback) {
        this.scope = scope;
        this.profile = profile;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final Object invoke(Object p1) {
        // Unboxing throws NullPointerException if the argument is null.
        boolean paused = (Boolean) p1;
        Y_2 callback = this.callback;
        Context context = this.context;
        return GamesUiKt$ReviewScreen$2$2$1$2$1.onPauseToggled(
                this.scope,
                this.profile,
                callback,
                context,
                paused);
    }
}
