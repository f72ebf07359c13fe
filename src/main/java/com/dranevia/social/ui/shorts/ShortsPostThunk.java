/*
 * Captures a scope, state, post and Context and, on invoke, passes them to reporting or to the
 * general short action, always in the order scope, state, post, context.
 */
package com.dranevia.social.ui.shorts;

import android.content.Context;

import com.dranevia.social.data.Post;

/**
 * Callback acting on a single post; {@code kind} selects which one runs.
 */
public final class ShortsPostThunk implements P5.a_2 {
    public final Q0.Y_2 scope;
    public final a6.v_2 state;
    public final Post post;
    public final Context context;
    public final int kind;
    /**
     * The constructor takes state before scope and the fields are assigned by name, so callers
     * must pass state first.
     */
    public ShortsPostThunk(a6.v_2 state, Q0.Y_2 scope, Post post, Context context, int kind) {
        this.scope = scope; this.state = state; this.post = post; this.context = context; this.kind = kind;
    }
    @Override public Object invoke() {
        switch (kind) {
            case 0: return ShortsScreensKt.reportShort(scope, state, post, context);
            // Every kind but 0 runs onShortAction.
            default: return ShortsScreensKt.onShortAction(scope, state, post, context);
        }
    }
}
