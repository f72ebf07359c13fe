/*
 * Captures a scope, state, post and Context and, on invoke, passes them to one of four short-page
 * handlers. They are always passed in the order scope, post, state, context, whatever order the
 * constructor took them in.
 */
package com.dranevia.social.ui.shorts;

import android.content.Context;

import com.dranevia.social.data.Post;

/**
 * Short-page callback acting on a post; {@code kind} selects which one runs.
 */
public final class ShortsPageThunk implements P5.a_2 {
    public final a6.v_2 state;
    public final Q0.b0_2 scope;
    public final Post post;
    public final Context context;
    public final int kind;
    /**
     * The general form takes kind first, then scope, state, context and post; fields are assigned
     * by name, so this order matters only to callers.
     */
    public ShortsPageThunk(int kind, Q0.b0_2 scope, a6.v_2 state, Context context, Post post) {
        this.kind = kind; this.state = state; this.scope = scope; this.post = post; this.context = context;
    }
    /**
     * The four-argument form always selects kind 1, the see-less-like-this action.
     */
    public ShortsPageThunk(Q0.b0_2 scope, Post post, a6.v_2 state, Context context) {
        this.kind = 1; this.state = state; this.context = context; this.scope = scope; this.post = post;
    }
    @Override public Object invoke() {
        switch (kind) {
            case 0: return ShortsScreensKt$ShortPage$11.confirmDelete(scope, post, state, context);
            case 1: return ShortsScreensKt$ShortPage$6$4$8$3.seeLessLikeThis(scope, post, state, context);
            case 2: return ShortsScreensKt.sharePostEffect(scope, post, state, context);
            // Kind 3 and any unlisted kind build the short page.
            default: return ShortsScreensKt.buildShortPage(scope, post, state, context);
        }
    }
}
